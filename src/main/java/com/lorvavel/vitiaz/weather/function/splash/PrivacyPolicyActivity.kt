/*
 * Consent screen shown before the splash. It renders the consent text with a tappable policy link
 * and keeps the agree button dimmed and disabled until the checkbox is ticked. On agreement it
 * records has_shown_policy in the "splash" store and opens SplashActivity. On API 33 and later it
 * also asks for notification permission as soon as it is created; the answer only triggers the
 * resident notification and does not gate the move to the splash.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity
import app.binding.AbstractShimmerCheckBinding
import prefs.multiprocess.MultiProcessPreferences
import permission.PermissionHelper
import prefs.PrefsManager

class PrivacyPolicyActivity : AppCompatActivity(), PermissionHelper.PermissionCallback {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set in onCreate; updateAgreeButton returns without effect while it is still null.
     */
    @JvmField
    var binding: AbstractShimmerCheckBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coil.decode.AppHelper.y(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy_layout)
        coil.request.ProtoRequestConverter.y("policy_dialog_show", this)
        updateAgreeButton()
        // LinkMovementMethod is what lets taps on the span set below reach UrlClickSpan.onClick;
        // without it the link is only styled.
        binding!!.label.movementMethod = LinkMovementMethod.getInstance()
        val title = getString(R.string.privacy_policy)
        val rawText = resources.getString(R.string.splash_content, title)
        val linkText = resources.getString(R.string.privacy_policy)
        // The link covers the first occurrence of the policy title inside the formatted
        // splash_content text; e.g. a title found at index 20 with length 14 is spanned from 20 to
        // 34.
        val startIndex = rawText.indexOf(linkText)
        val spannableString = SpannableString(rawText)
        spannableString.setSpan(
            UrlClickSpan(linkText, getString(R.string.privacy_policy_url)),
            startIndex, startIndex + linkText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding!!.label.text = spannableString
        binding!!.checkBox.setOnCheckedChangeListener(PrivacyCheckListener(this))
        binding!!.shimmerLayout.setOnClickListener(ActionClickListener(this, 14))
        // Request code 21 is the value onRequestPermissionsResult checks for.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 21)
        }
    }

    /**
     * Mirrors the checkbox: checked gives full opacity, enables clicks and starts the shimmer;
     * unchecked dims to 0.6, disables clicks and stops the shimmer.
     */
    fun updateAgreeButton() {
        val currentBinding = binding ?: return
        if (currentBinding.checkBox.isChecked) {
            currentBinding.shimmerLayout.alpha = 1.0f
            currentBinding.shimmerLayout.isEnabled = true
            currentBinding.shimmerLayout.startShimmer()
        } else {
            currentBinding.shimmerLayout.alpha = 0.6f
            currentBinding.shimmerLayout.isEnabled = false
            val shimmerLayout = currentBinding.shimmerLayout
            // The shimmer's pre-draw listener is detached by hand before stopping, and only when
            // one is set.
            if (shimmerLayout.preDrawListener != null) {
                shimmerLayout.viewTreeObserver.removeOnPreDrawListener(shimmerLayout.preDrawListener)
            }
            shimmerLayout.stopShimmer()
        }
    }

    /**
     * Opens the link inside CommonWebActivity, passing the url and link title, in place of
     * URLSpan's default handling of the url.
     */
    inner class UrlClickSpan(val title: String, url: String) : URLSpan(url) {
        override fun onClick(v: View) {
            val ctx = this@PrivacyPolicyActivity
            val extra = url
            val extraTitle = title
            val flags = DEFAULT_FLAG
            val intent = Intent(ctx, CommonWebActivity::class.java)
            intent.putExtra("extra_url", extra)
            intent.putExtra("extra_title", extraTitle)
            intent.setFlags(flags or 335544320)
            ctx.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Overrides the link colour that super.updateDrawState applied with a fixed colour.
            ds.color = Color.parseColor("#E60018FF")
        }
    }

    /**
     * Writes has_shown_policy before leaving, so SplashActivity.onCreate no longer redirects back
     * here.
     */
    fun goToSplash() {
        val store = "splash"
        (PrefsManager.getInstance(this).getStore(store) as MultiProcessPreferences).apply {
            val editor = Editor()
            editor.addBoolean("has_shown_policy", true)
            editor.persist()
        }
        val intent = Intent(this, SplashActivity::class.java)
        intent.setFlags(67108864)
        startActivity(intent)
        finish()
    }

    /** The agree button (enabled once the box is checked): consent given, on to the splash. */
    fun acceptPolicy() {
        goToSplash()
    }

    /**
     * Granted or denied, the permission result leads to the same splash navigation.
     */
    override fun onPermissionsGranted(perms: List<String>) {
        goToSplash()
    }

    override fun onPermissionsDenied(perms: List<String>) {
        goToSplash()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for any outcome of request 21, since grantResults is not read.
        if (requestCode == 21) {
            ResidentNotificationHelper.showResidentNotification()
        }
    }
}
