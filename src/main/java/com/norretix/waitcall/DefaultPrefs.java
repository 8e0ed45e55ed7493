/*
 * Declares the typed keys of a single shared preference store, each method naming one stored
 * value; code reads them through DefaultPrefs_, as in defaultPrefs.posSync().get().
 */
package com.norretix.waitcall;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface DefaultPrefs {

	String dashIP();
	int portNum();
	int commandportNum();
	int bgtype();
	String backgroundfile();
	int confirmbtn();
	boolean showTime(); 
	boolean hideDID();
	int maxcallnumber();
	int recallDeleteCnt();
	int displaytype();
	int callType(); 
	boolean autoScan(); 
	
	int serverfontsize();
	String serverfontcolor();
	int serverfontsize2();
	String serverfontcolor2();
	
	int shopType();
	int busiSection();
	
	int alertType();
	String alertMessage();
	
	String ttsContent();

	String store1Name();
	String store2Name();
	String store3Name();
	
	String shopName();
	String companyID();
	String storeCode();
	int     groupNum();
	
	/**
	 * Read by DefaultApp.getRestClientPos, where 4 picks the online-order address, 3 the pager
	 * port, and any other value the ticket port.
	 */
	int posSync();

	String posIP();
	String posCode();
	
	boolean usePrinter();
	String printerIP();
	int printerPort();
	
	int menuView();
	int notiTalkUse();
	String notiEnableStates();
	int listFilterUse();
	int callLIstHoldUse();
	
	int notispeed();
	int notisize();
	String notimsg();
	String noticolor();
}
