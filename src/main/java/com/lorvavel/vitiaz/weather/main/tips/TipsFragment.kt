/*
 * Shows a list of tips parsed from a JSON string in multi-process preferences, each given one of
 * eight rotating backgrounds. Parsing runs on the IO dispatcher inside a coroutine started in
 * onViewCreated. The result reaches the adapter on the main thread only if the activity is still
 * alive, and onDestroyView cancels the job. Tapping a row opens TipsDetailActivity with the tip
 * and its background index.
 */
package com.lorvavel.vitiaz.weather.main.tips

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import app.binding.RecyclerListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import prefs.multiprocess.MultiProcessPreferences
import prefs.PrefsManager

class TipsFragment : Fragment() {
    companion object {
        /**
         * This is the bgData index for the fallback tip.
         */
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: RecyclerListBinding

    private var loadJob: Job? = null

    private val tipsAdapter: TipsAdapter by lazy {
        TipsAdapter()
    }

    /**
     * Tip i uses entry i % 8. For example, tip 9 gets index 1, which is ic_tips_img_b.
     */
    private val bgData: ArrayList<Int> by lazy {
        arrayListOf(
            R.drawable.ic_tips_img_a,
            R.drawable.ic_tips_img_b,
            R.drawable.ic_tips_img_c,
            R.drawable.ic_tips_img_d,
            R.drawable.ic_tips_img_e,
            R.drawable.ic_tips_img_f,
            R.drawable.ic_tips_img_g,
            R.drawable.ic_tips_img_h,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_tips, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = tipsAdapter

        // Taking position modulo the list size gives the same index loadData used for that row.
        // For example, position 10 gives 2.
        tipsAdapter.setOnItemClickListener { _, _, position ->
            TipsDetailActivity.start(requireContext(),
                tipsAdapter.data[position],
                position % bgData.size)
        }

        // This scope is not bound to the fragment's lifecycle, so the job is kept and cancelled in
        // onDestroyView.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // loadData reads context and resources, so the fragment must still be attached
                // while it runs.
                val tipsList = withContext(Dispatchers.IO) {
                    loadData()
                }
                if (SystemInfo.isActivityAlive(activity)) {
                    tipsAdapter.setList(tipsList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    private fun loadData(): ArrayList<TipsFunc> {
        val tipsList = ArrayList<TipsFunc>()
        try {
            // This expects a MultiProcessPreferences instance, and a missing key yields an empty
            // string.
            val mainTipsJson = (PrefsManager.getInstance(context)
                .getPreferences("page_default") as MultiProcessPreferences)
                .getString("main_tips", "")
            if (!TextUtils.isEmpty(mainTipsJson)) {
                // Each element must be an object with string "title" and "url" keys. A missing key
                // throws a JSONException.
                val jsonArray = JSONArray(mainTipsJson)
                for (i in 0 until jsonArray.length()) {
                    val title = JSONObject(jsonArray.get(i).toString()).getString("title")
                    val url = JSONObject(jsonArray.get(i).toString()).getString("url")
                    val bgRes = bgData.get(i % bgData.size)
                    tipsList.add(TipsFunc(title, bgRes, url))
                }
            }
            // Fall back to a single default tip when nothing is configured
            if (tipsList.size <= 0) {
                tipsList.add(TipsFunc(title = getString(R.string.tips_default_title),
                    bg = bgData[DEFAULT_INDEX],
                    url = getString(R.string.tips_default_url)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tipsList
    }

}
