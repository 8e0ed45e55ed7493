/*
 * Pager adapter that shows DataContent groups as tabs, one CallChildPage2Fragment per group. When
 * posSync is 3 or 4 it shows two tabs instead, the second being the single manual fragment. The
 * hosting fragment sets listData through setData and toggles bSync; getCount stays 0 until both
 * allow pages. Created pages are kept by position in childPageFragmentList, so later setData and
 * skipNextSound calls reach them.
 */
package com.norretix.waitcall;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norretix.waitcall.protocol.DataContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallChildPagerAdapter extends FragmentPagerAdapter {
    public static final String TAG = "CallChildPagerAdapter";

    List<DataContent> listData = null;

    /**
     * Set by the host from preferences; 3 and 4 select the two-tab layout.
     */
    public int posSync = 2;
    public boolean bSync = false;

    Map<Integer, CallChildPage2Fragment> childPageFragmentList = new HashMap<>();
    CallChildManualFragment childManualFragment = CallChildManualFragment_.builder().build();

    public CallChildPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Example: with five groups and posSync 3, getCount returns 2, so only group 0 gets a data
        // page.
        if( listData == null || bSync == false )       return 0;

        if( posSync == 3 || posSync == 4 ) return 2;  // CallListMode = Wait Manual Call

        return listData.size();
    }

    @Override
    public Fragment getItem(int position) {
        if( listData == null )       return null;

        if( (posSync == 3 || posSync == 4) && position == 1 )   return childManualFragment;

        // Each call builds a new page and replaces the map entry at that position. An empty list,
        // reachable in the two-tab mode where the count stays 2, gives a page built with null.
        if( listData.size() == 0 )    childPageFragmentList.put(position, CallChildPage2Fragment.newInstance(null));
        else                          childPageFragmentList.put(position, CallChildPage2Fragment.newInstance( listData.get(position) ) );

        return childPageFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if( listData == null )       return "";

        if( (posSync == 3 || posSync == 4) && position == 1 )   return "Manual";

        if( listData.size() == 0 )    return "NoData";
        else                          return listData.get(position).getTitle();
    }

    public void setData(List<DataContent> data) {
        listData = data;

        // Existing pages receive the group at their key, or null when the list is null or empty;
        // keys without a page are skipped.
        if( listData == null || listData.size() == 0 ) {
            for (int i = 0 ; i < childPageFragmentList.size() ; i++) {
                if( childPageFragmentList.get(i) != null )
                    childPageFragmentList.get(i).setData(null);
            }
        }
        else {
            for (int i = 0 ; i < listData.size() ; i++) {
                if( childPageFragmentList.get(i) != null )
                    childPageFragmentList.get(i).setData(listData.get(i));
            }
        }
    }

    public void skipNextSound() {
        for (CallChildPage2Fragment f : childPageFragmentList.values()) {
            if (f != null) {
                f.skipNextSound();
            }
        }
    }

    public DataContent getData(int position) {
        if( listData == null )   return null;
        // A position past the end returns null instead of throwing.
        if( position < listData.size() ) return listData.get(position);
        else   return null;
    }
}
