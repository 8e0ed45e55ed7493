/*
 * Polls the POS server for the waiting list about every three seconds and lets staff call, cancel
 * or check in the selected customer. One main-thread coroutine scope, started in onViewCreated,
 * runs both the polling loop and the button requests. Results update dataList behind the adapter,
 * a total view set by the host, and a status line. Receipt keys that appear between polls trigger
 * sound, speech and vibration according to stored settings. onDestroyView cancels the scope and
 * frees the notification helpers before dropping the binding.
 */
package com.norretix.waitcall.waitingcall

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norretix.waitcall.Constants
import com.norretix.waitcall.R
import com.norretix.waitcall.databinding.FragmentWaitingCallBinding
import com.norretix.waitcall.service.PosApiService
import com.norretix.waitcall.service.model.RequestWaitingData
import com.norretix.waitcall.service.model.ResponseBase
import com.norretix.waitcall.service.model.WaitingData
import com.norretix.waitcall.upwaitnoti.SoundUtil
import com.norretix.waitcall.upwaitnoti.TTSUtil
import com.norretix.waitcall.upwaitnoti.VibrationUtil
import com.norretix.waitcall.util.HttpHelper
import com.norretix.waitcall.util.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 대기번호호출 업그레이드 버전 (posSync = 5)
 * POS 서버의 대기 목록을 주기적으로 조회하고 호출, 취소, 입장 처리를 한다.
 */
class WaitingCallFragment : Fragment() {
    private val TAG = javaClass.simpleName

    companion object {
        /**
         * The delay follows each load, so the real period is request time plus 3000 ms; a 400 ms
         * request gives about 3.4 s.
         */
        private const val POS_REFRESH_TIME = 3000L  // Pos 서버 refresh 시간

        // DefaultPrefs 키
        private const val PREF_NOTI_ENABLE_STATES = "notiEnableStates"
        private const val PREF_TTS_CONTENT = "ttsContent"

        @JvmStatic
        fun newInstance(): WaitingCallFragment = WaitingCallFragment()
    }

    private var _binding: FragmentWaitingCallBinding? = null
    /**
     * Throws after onDestroyView has cleared _binding, which is why coroutine code checks _binding
     * before touching views.
     */
    private val binding get() = _binding!!

    /**
     * Supplied by the host through setTotalTextView; while null, totals are simply not shown.
     */
    private var totalTextView: TextView? = null

    /**
     * The adapter holds this same list instance, so updates must clear and refill it in place and
     * then notify the adapter.
     */
    private val dataList = mutableListOf<WaitingData>()
    private lateinit var adapter: WaitingAdapter

    private var scope: CoroutineScope? = null

    private var apiService: PosApiService? = null
    private var apiServiceIP = ""

    // 직전 조회의 영수증번호 (새 대기 고객 판별용, 첫 조회 전에는 null)
    private var prevReceiptKeys: Set<String>? = null

    private lateinit var soundUtil: SoundUtil
    private lateinit var ttsUtil: TTSUtil
    private lateinit var vibrationUtil: VibrationUtil

    /**
     * SimpleDateFormat is not thread-safe; here it is only used from the main dispatcher.
     */
    private val sdf = SimpleDateFormat("HH:mm:ss")

    fun setTotalTextView(textView: TextView) {
        totalTextView = textView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWaitingCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = WaitingAdapter(context, dataList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // 알림 객체
        soundUtil = SoundUtil(requireContext())
        // The helpers are ready before polling starts, and onDestroyView relies on them having
        // been initialized.
        soundUtil.init()
        ttsUtil = TTSUtil(requireContext())
        ttsUtil.init()
        vibrationUtil = VibrationUtil(requireContext())
        vibrationUtil.init()

        // Each button passes only the endpoint call; selection checks, error handling and the
        // reload are shared in postSelected.
        binding.callBtn.setOnClickListener { postSelected { api, data -> api.postCall(data) } }
        binding.cancelBtn.setOnClickListener { postSelected { api, data -> api.postCancel(data) } }
        binding.checkInBtn.setOnClickListener { postSelected { api, data -> api.postCheckIn(data) } }

        // SupervisorJob keeps a failed request from cancelling the polling loop, and the Main
        // dispatcher lets results update views directly.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.launch {
            // isActive is checked each round, and cancelling the scope also ends the pending
            // delay.
            while (isActive) {
                loadWaitingList()
                delay(POS_REFRESH_TIME)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first stops the loop before the helpers it calls are released.
        scope?.cancel()
        scope = null
        // If onViewCreated never completed, a lateinit helper is unset and throws here; the catch
        // logs it, and the binding is still cleared.
        try {
            soundUtil.release()
            ttsUtil.shutdown()
            vibrationUtil.cancel()
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
        _binding = null
    }

    /**
     * Rebuilds the service only when the stored POS IP differs from the one it was built for, for
     * example after the setting changes; otherwise polls reuse it.
     */
    private fun getApiService(): PosApiService {
        val posIP = PreferenceManager.getString(Constants.PREF_POS_IP, "")
        if (apiService == null || apiServiceIP != posIP) {
            apiService = HttpHelper.getApiService(posIP, Constants.POS_SERVER_PORT, PosApiService::class.java)
            apiServiceIP = posIP
        }
        return apiService!!
    }

    /**
     * 대기 목록 조회
     */
    private suspend fun loadWaitingList() {
        try {
            val response = getApiService().getAllDIDList(Constants.CALL_TYPE_WAITING)
            val body = response.body()
            // The view can be destroyed while the request is suspended, so this returns before any
            // binding access.
            if (_binding == null) return
            // The error text prefers RET_MSG and falls back to the HTTP code. A 200 reply with
            // RET_CODE 1 and no message therefore shows "200".
            if (!response.isSuccessful || body == null || body.RET_CODE != 0) {
                showError(body?.RET_MSG ?: response.code().toString())
                return
            }

            // 그룹별 DID의 대기 정보를 한 목록으로
            val newList = mutableListOf<WaitingData>()
            // Groups and their DIDs are flattened in order; a null DATA gives an empty list and a
            // total of 0.
            body.DATA?.forEach { group -> group.DIDs.forEach { newList.add(it.DIDWaiting) } }

            // Comparison uses the data class equals of every entry. Any changed field, such as
            // callCount, refreshes the list and clears the selection, while an identical poll
            // keeps it.
            if (newList != dataList) {
                adapter.deselectedItem()
                dataList.clear()
                dataList.addAll(newList)
                adapter.notifyDataSetChanged()
            }

            // 총 대기 인원
            totalTextView?.text = String.format("%d%s", newList.sumOf { it.adults + it.children }, getString(R.string.man2))
            binding.statusText.text = getString(R.string.waiting_sync_ok, sdf.format(Date()))

            // 직전 조회에 없던 영수증번호가 있으면 새 대기 고객
            val receiptKeys = newList.map { it.ReceiptKey }.toSet()
            val prevKeys = prevReceiptKeys
            // The first successful poll only records keys. Later, prev {A, B} and now {B, C}
            // notify once because C is new; removed keys alone never notify.
            if (prevKeys != null && receiptKeys.any { it !in prevKeys }) notifyNewCustomer()
            // Failed polls return before this line, so the comparison is always against the last
            // successful poll.
            prevReceiptKeys = receiptKeys
        } catch (e: Exception) {
            Log.e(TAG, "loadWaitingList fail", e)
            if (_binding != null) showError(e.message ?: e.javaClass.simpleName)
        }
    }

    /**
     * 선택한 대기 고객에 대해 호출/취소/입장을 요청하고 목록을 다시 조회
     */
    private fun postSelected(request: suspend (PosApiService, RequestWaitingData) -> Response<ResponseBase>) {
        // The position indexes dataList directly; that holds because the list is only replaced
        // together with deselecting.
        val position = adapter.getSelectedPosition()
        if (position == RecyclerView.NO_POSITION) {
            Toast.makeText(context, getString(R.string.waiting_select_customer), Toast.LENGTH_SHORT).show()
            return
        }

        val data = dataList[position]
        // The customer is identified to the server by order date, order number and receipt key.
        val requestData = RequestWaitingData(Constants.CALL_TYPE_WAITING, data.HDate, data.HNO, data.ReceiptKey)
        // After onDestroyView the scope is null, so a click then sends nothing.
        scope?.launch {
            try {
                val response = request(getApiService(), requestData)
                val body = response.body()
                if (_binding == null) return@launch
                if (!response.isSuccessful || body == null || body.RET_CODE != 0) {
                    showError(body?.RET_MSG ?: response.code().toString())
                    return@launch
                }
                // Reloads immediately instead of waiting for the next poll; this load can run
                // alongside the loop's own.
                adapter.deselectedItem()
                loadWaitingList()
            } catch (e: Exception) {
                Log.e(TAG, "post fail", e)
                if (_binding != null) showError(e.message ?: e.javaClass.simpleName)
            }
        }
    }

    private fun showError(message: String) {
        // The total shows "-" so a stale count isn't shown beside the error.
        binding.statusText.text = getString(R.string.waiting_sync_fail, message)
        totalTextView?.text = "-"
    }

    /**
     * POS 설정의 알림 설정(notiEnableStates = [알림음, TTS, 진동])에 따라 알림
     */
    private fun notifyNewCustomer() {
        try {
            // A missing setting reads as "[]" and returns silently. A two-element array such as
            // [true, false] plays the sound, then index 2 throws; the catch logs it and no
            // vibration follows.
            val states = JSONArray(PreferenceManager.getString(PREF_NOTI_ENABLE_STATES, "[]"))
            if (states.length() == 0) return

            if (states.getBoolean(0)) soundUtil.play(soundUtil.DING_DONG)
            if (states.getBoolean(1)) ttsUtil.speak(PreferenceManager.getString(PREF_TTS_CONTENT, ""))
            if (states.getBoolean(2)) vibrationUtil.vibrate()
        } catch (e: Exception) {
            Log.e(TAG, Log.getStackTraceString(e))
        }
    }
}
