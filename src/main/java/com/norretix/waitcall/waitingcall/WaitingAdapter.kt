/*
 * Shows waiting entries in a RecyclerView, with at most one row selected. Each row displays party
 * size, phone, wait number, call count, a 1-based sequence number and the wait time as HH:mm. The
 * selection lives in selectedPosition: row taps toggle it, and callers read it through
 * getSelectedPosition or clear it through deselectedItem.
 */
package com.norretix.waitcall.waitingcall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norretix.waitcall.R
import com.norretix.waitcall.databinding.RowWaitingBinding
import com.norretix.waitcall.service.model.WaitingData
import java.text.SimpleDateFormat

class WaitingAdapter(
    val context: Context?,
    private val dataList: List<WaitingData>
) : RecyclerView.Adapter<WaitingAdapter.ViewHolder>() {

    private var selectedPosition = RecyclerView.NO_POSITION
    private val sdf = SimpleDateFormat("HH:mm")
    class ViewHolder(val binding: RowWaitingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowWaitingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]

        // Rebinding restores the selected state, because ViewHolders are reused across positions.
        holder.itemView.isSelected = (selectedPosition == position)
        // Tapping toggles the selection of this row
        holder.itemView.setOnClickListener {
            // Example: with row 2 selected, tapping row 4 refreshes row 2, sets the selection to 4
            // and refreshes row 4. Tapping row 4 again sets NO_POSITION.
            notifyItemChanged(selectedPosition)
            selectedPosition =
            if (selectedPosition == holder.bindingAdapterPosition)
                RecyclerView.NO_POSITION
            else
                holder.bindingAdapterPosition

            notifyItemChanged(selectedPosition)
        }

        // Example: 2 adults and 1 child pass 3, 2 and 1 to the format string.
        holder.binding.infoText.text = context?.getString(R.string.waiting_call_into,
            data.adults + data.children,
            data.adults,
            data.children
        )
        holder.binding.phoneText.text = data.phoneNumber
        holder.binding.callNumText.text = data.waitNo
        // A call count of zero shows an empty field rather than 0.
        if (data.callCount == 0)
            holder.binding.callCntText.text = ""
        else
            holder.binding.callCntText.text = data.callCount.toString()
        holder.binding.snoText.text = (position + 1).toString()
        holder.binding.dateText.text = sdf.format(data.waitDateTime)
    }
    override fun getItemCount(): Int = dataList.size

    fun getSelectedPosition(): Int = selectedPosition

    fun deselectedItem() {
        val tmp = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        // The saved old position is refreshed so that its highlight clears.
        notifyItemChanged(tmp)
    }
}
