/*
 * Reads a saved attribution record from the "attribute_helper" preferences and returns it as an
 * Attribute. load() uses the multi-process store unless it has no entries, in which case it reads
 * the plain SharedPreferences file of the same name. The Attribute constructor then reads each
 * field by key, and isValid() decides whether load() returns the Attribute or null. Attribute also
 * has an empty constructor, field-by-field equality and a readable toString.
 */
package com.zenralix.attribute;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import prefs.multiprocess.MultiProcessPreferences;
import prefs.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionStore {

    @Nullable
    public static Attribute load(Context context) {

        SharedPreferences sharedPreferencesFix;

        // The cast requires PrefsManager to return a MultiProcessPreferences for this name; any
        // other type throws ClassCastException.
        MultiProcessPreferences multiProcessPreferences = (MultiProcessPreferences) PrefsManager.getInstance(context).getPreferences("attribute_helper");
        if (multiProcessPreferences.getAll().isEmpty()) {
            // Mode 4 is Context.MODE_MULTI_PROCESS. This branch is used only when the
            // multi-process store holds no entries at all.
            sharedPreferencesFix = context.getSharedPreferences("attribute_helper", 4);
        } else {
            sharedPreferencesFix = multiProcessPreferences;
        }

        Attribute attribute = new Attribute(sharedPreferencesFix);
        // A record with no media source counts as absent, so callers get null rather than an
        // Attribute of empty strings.
        if (!attribute.isValid()) {
            return null;
        }
        return attribute;
    }

    public static final class Attribute {

        public  String mediaSource;

        public  String clickTime;
        public String installTime;
        public String adSiteId;
        public String adPlanId;
        public String adCampaignId;
        public String adCreativeId;
        public String mtParams;
        public   JSONObject extraInfo;

        /**
         * Every string starts as "" and extraInfo as an empty object, so no field is null and
         * isValid() returns false.
         */
        public Attribute() {
            this.mediaSource = "";
            this.clickTime = "";
            this.installTime = "";
            this.adSiteId = "";
            this.adPlanId = "";
            this.adCampaignId = "";
            this.adCreativeId = "";
            this.mtParams = "";
            this.extraInfo = new JSONObject();
        }


        /**
         * Any missing key reads as "", so an empty store gives an invalid Attribute. Keys are
         * case-sensitive and must match the keys the writer used, including "mt_Params".
         */
        public Attribute(SharedPreferences sharedPreferences) {
            this.mediaSource = sharedPreferences.getString("media_source", "");
            this.clickTime = sharedPreferences.getString("click_time", "");
            this.installTime = sharedPreferences.getString("install_time", "");
            this.adSiteId = sharedPreferences.getString("ad_site_id", "");
            this.adPlanId = sharedPreferences.getString("ad_plan_id", "");
            this.adCampaignId = sharedPreferences.getString("ad_campaign_id", "");
            this.adCreativeId = sharedPreferences.getString("ad_creative_id", "");
            this.mtParams = sharedPreferences.getString("mt_Params", "");
            try {
                // When "extra_info" is absent it reads as "", and new JSONObject("") throws
                // JSONException, so the catch below leaves an empty object for records without
                // extra info.
                this.extraInfo = new JSONObject(sharedPreferences.getString("extra_info", ""));
            } catch (JSONException e2) {
                this.extraInfo = new JSONObject();
            }
        }

        public final boolean isValid() {
            // TextUtils.isEmpty treats both null and "" as empty.
            return !TextUtils.isEmpty(this.mediaSource);
        }

        @Override
        public final boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false.
            if (!(obj instanceof Attribute)) {
                return false;
            }
            Attribute attribute = (Attribute) obj;
            if (!TextUtils.equals(this.mediaSource, attribute.mediaSource)) {
                return false;
            }
            if (!TextUtils.equals(this.clickTime, attribute.clickTime)) {
                return false;
            }
            if (!TextUtils.equals(this.installTime, attribute.installTime)) {
                return false;
            }
            if (!TextUtils.equals(this.adSiteId, attribute.adSiteId)) {
                return false;
            }
            if (!TextUtils.equals(this.adPlanId, attribute.adPlanId)) {
                return false;
            }
            if (!TextUtils.equals(this.adCampaignId, attribute.adCampaignId)) {
                return false;
            }
            if (!TextUtils.equals(this.adCreativeId, attribute.adCreativeId)) {
                return false;
            }
            if (!TextUtils.equals(this.mtParams, attribute.mtParams)) {
                return false;
            }
            // extraInfo is compared by its serialised text, so the result depends on the order in
            // which the keys were inserted as well as on their values.
            return TextUtils.equals(this.extraInfo.toString(), attribute.extraInfo.toString());
        }

        @Override
        public final String toString() {
            // Example output: Attribute{mediaSource='x', clickTime='', … , extraInfo='{}',
            // mtParams=''. The fields appear in the order appended below.
            StringBuilder g2 = new StringBuilder("Attribute{mediaSource='");
            g2.append(this.mediaSource);
            g2.append('\'');
            g2.append(", clickTime='");
            g2.append(this.clickTime);
            g2.append('\'');
            g2.append(", installTime='");
            g2.append(this.installTime);
            g2.append('\'');
            g2.append(", adSiteId='");
            g2.append(this.adSiteId);
            g2.append('\'');
            g2.append(", adPlanId='");
            g2.append(this.adPlanId);
            g2.append('\'');
            g2.append(", adCampaignId='");
            g2.append(this.adCampaignId);
            g2.append('\'');
            g2.append(", adCreativeId='");
            g2.append(this.adCreativeId);
            g2.append('\'');
            g2.append(", extraInfo='");
            g2.append(this.extraInfo.toString());
            g2.append('\'');
            g2.append(", mtParams='");
            g2.append(this.mtParams);
            g2.append('\'');
            return g2.toString();
        }
    }
}
