/*
 * Moves campaign and setting data between SDK objects and JSON text for hybrid web content.
 * mergeCampaign overlays a JSON payload onto a campaign's JSON and parses the result into a new
 * campaign. buildSizeJson and encodeErrorCode produce small payloads, and buildOfferJson and
 * buildRewardJson assemble a unit's campaigns, device info, app settings and unit settings,
 * sharing putConfirmTexts and isSpareOffer. Every method is static and keeps no state, reads the
 * context or app ID from the SDKController singleton, and catches its own failures, logging them
 * and returning a fallback or partly filled result instead of throwing.
 */
package com.mbridge.msdk.newreward.function.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.mbridge.msdk.click.ClickUrlUtil;
import com.mbridge.msdk.foundation.controller.SDKController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.ParamKeys;
import com.mbridge.msdk.foundation.tools.DeviceInfo2;
import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.foundation.tools.ResourceUtils;
import com.mbridge.msdk.foundation.tools.ScreenUtils;
import com.mbridge.msdk.setting.AppSettings;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.videocommon.setting.VideoCommonSetting;
import com.mbridge.msdk.videocommon.setting.VideoSettingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HybridCommunicatorUtil {
    /**
     * Returns a new campaign parsed from the campaign's JSON, with each top-level key of the JSON
     * text in url written over it. The original campaign comes back unchanged when url is empty,
     * the campaign is null or yields no JSON, parsing back gives null, or anything throws, such as
     * url not being valid JSON.
     */
    public static CampaignEx mergeCampaign(String url, CampaignEx campaignEx) {
        try {
            if (TextUtils.isEmpty(url)) {
                return campaignEx;
            }
            CampaignEx clone = null;
            JSONObject cacheCampaignJson = null;
            if (campaignEx != null) {
                cacheCampaignJson = CampaignEx.campaignToJsonObject(campaignEx);
            }
            if (cacheCampaignJson != null) {
                JSONObject urlJson = new JSONObject(url);
                // optString yields an empty string for a missing key, so an absent or empty
                // notice_url or click_url in the payload falls back to the campaign's own URL.
                String finalNoticeUrl = urlJson.optString("notice_url");
                if (TextUtils.isEmpty(finalNoticeUrl)) {
                    finalNoticeUrl = campaignEx.getNoticeUrl();
                }
                String finalClickUrl = urlJson.optString("click_url");
                if (TextUtils.isEmpty(finalClickUrl)) {
                    finalClickUrl = campaignEx.getClickURL();
                }
                // The branch is picked by the raw text containing "notice" anywhere, in a key or a
                // value, not by a particular key being present.
                if (url.contains("notice")) {
                    // Here deep_link and akdlui are cleared unless the payload carries them; when
                    // it does, the copy loop below writes the payload's values.
                    if (!urlJson.has("deep_link")) {
                        cacheCampaignJson.put("deep_link", "");
                    }
                    if (urlJson.opt("akdlui") == null) {
                        cacheCampaignJson.put("akdlui", "");
                    }
                } else {
                    // Otherwise the payload is handled as a click with an optional position
                    // object; without one, both sizes stay "-999" and nothing is appended to the
                    // notice URL.
                    JSONObject sizeObj = urlJson.optJSONObject(ParamKeys.KEY_POSITION);
                    String finalW = "-999";
                    String finalH = "-999";
                    if (sizeObj != null) {
                        // x and y must be present and parse as integers; a missing key or a value
                        // such as "12.5" throws, and the whole merge falls back to the original
                        // campaign.
                        finalW = String.valueOf(ScreenUtils.dip2px(SDKController.getInstance().getContext(), Integer.parseInt(sizeObj.getString(ParamKeys.KEY_X))));
                        finalH = String.valueOf(ScreenUtils.dip2px(SDKController.getInstance().getContext(), Integer.parseInt(sizeObj.getString(ParamKeys.KEY_Y))));
                    }
                    if (sizeObj != null && sizeObj.length() > 0) {
                        // Each entry becomes "&key=value", with x and y passed through dip2px and
                        // other entries copied as text; the first pair also starts with "&", and
                        // no "?" is inserted.
                        Iterator<String> sIterator = sizeObj.keys();
                        StringBuilder stringBuilder = new StringBuilder();
                        while (sIterator.hasNext()) {
                            stringBuilder.append("&");
                            String k = sIterator.next();
                            String v = sizeObj.optString(k);
                            if (ParamKeys.KEY_X.equals(k) || ParamKeys.KEY_Y.equals(k)) {
                                v = String.valueOf(ScreenUtils.dip2px(SDKController.getInstance().getContext(), Integer.parseInt(v)));
                            }
                            stringBuilder.append(k);
                            stringBuilder.append("=");
                            stringBuilder.append(v);
                        }
                        finalNoticeUrl = finalNoticeUrl + stringBuilder;
                    }
                    // Rebuilt from the campaign's stored click URL with the converted sizes, so a
                    // click_url read from the payload above is not used in this branch.
                    finalClickUrl = ClickUrlUtil.replacePosition(campaignEx.getClickURL(), finalW, finalH);
                }
                // Every payload key is copied through getString, so numbers and nested objects
                // such as the position are stored in their text form.
                Iterator<String> keys = urlJson.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    cacheCampaignJson.put(k, urlJson.getString(k));
                }
                // Applied after the copy loop so a non-empty unit ID on the campaign wins over any
                // unitId key in the payload.
                if (!TextUtils.isEmpty(campaignEx.getCampaignUnitId())) {
                    cacheCampaignJson.put("unitId", campaignEx.getCampaignUnitId());
                }
                // Written last so the URLs worked out above replace the raw click_url and
                // notice_url the loop just copied.
                cacheCampaignJson.put("click_url", finalClickUrl);
                cacheCampaignJson.put("notice_url", finalNoticeUrl);
                clone = CampaignEx.parseCampaignWithBackData(cacheCampaignJson);
            }
            return clone != null ? clone : campaignEx;
        } catch (Throwable e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }
        return campaignEx;
    }

    /**
     * Returns JSON text with one object under the position key: the touch point passed through
     * px2dip, the event type, orientation and screen density. mergeCampaign reads the same key
     * back and converts x and y with dip2px. If any put fails, the position object is never
     * attached and "{}" is returned.
     */
    public static String buildSizeJson(float downX, float downY, int motionEvent) {
        JSONObject sizeObject = new JSONObject();
        try {
            JSONObject touchObj = new JSONObject();
            touchObj.put(ParamKeys.KEY_X, ScreenUtils.px2dip(SDKController.getInstance().getContext(), downX));
            touchObj.put(ParamKeys.KEY_Y, ScreenUtils.px2dip(SDKController.getInstance().getContext(), downY));
            touchObj.put(ParamKeys.KEY_EVENT_TYPE, motionEvent);
            int orientation = 1;//默认是竖屏
            // Reading orientation has its own try, so a failure keeps the default and the
            // remaining fields are still filled.
            try {
                orientation = SDKController.getInstance().getContext().getResources().getConfiguration().orientation;
            } catch (Throwable e) {
                LogUtil.e("HybridCommunicatorUtil", e.getMessage());
            }
            touchObj.put(ParamKeys.KEY_ORIENTATION, orientation);
            touchObj.put(ParamKeys.KEY_DENSITY, ScreenUtils.getDensity(SDKController.getInstance().getContext()));
            sizeObject.put(ParamKeys.KEY_POSITION, touchObj);
        } catch (Throwable e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }
        return sizeObject.toString();
    }

    /**
     * Wraps the number as {"code":n} and returns it Base64-encoded; flag 2 is Base64.NO_WRAP, so
     * the result has no line breaks. An empty string is returned if building or encoding fails.
     */
    public static String encodeErrorCode(int errorMessage) {
        String errorCodeJson = "";
        try {
            JSONObject codeObj = new JSONObject();
            codeObj.put("code", errorMessage);
            errorCodeJson = codeObj.toString();
            if (!TextUtils.isEmpty(errorCodeJson)) {
                errorCodeJson = Base64.encodeToString(errorCodeJson.getBytes(), 2);
            }
        } catch (Throwable e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }
        return errorCodeJson;
    }

    /**
     * Builds the payload in a fixed order: unit ID, SDK info, device info, campaign list, optional
     * app settings, then the unit's setting. Keys put before a failure remain, so a throw while
     * reading settings still returns the campaigns.
     */
    public static String buildOfferJson(String unitId, ArrayList<CampaignEx> arrayList) {
        JSONObject offerJson = new JSONObject();
        try {
            offerJson.put("unit_id", unitId);
            offerJson.put("sdk_info", "MAL_16.8.81,3.0.1");
            offerJson.put("device", new DeviceInfo2(SDKController.getInstance().getContext()).toJson());
            JSONArray campaignArray = new JSONArray();
            // A null or empty list yields an empty campaignList array; each campaign is serialized
            // with its ready flag and the result of isSpareOffer.
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator<CampaignEx> iterator = arrayList.iterator();

                while(iterator.hasNext()) {
                    CampaignEx campaignEx = iterator.next();
                    JSONObject campaignJson = CampaignEx.campaignToJsonObject(campaignEx, campaignEx.isReady(), isSpareOffer(campaignEx));
                    campaignArray.put(campaignJson);
                }
            }

            offerJson.put("campaignList", campaignArray);
            String appId = SDKController.getInstance().getAppId();
            String appSetting = SettingManager.getInstance().getAppSettingJson(appId);
            // appSetting is added only when stored app-setting text exists; confirm texts from
            // resources and the unit's reward setting under ivreward are layered into it first.
            if (!TextUtils.isEmpty(appSetting)) {
                JSONObject appSettingJson = new JSONObject(appSetting);
                putConfirmTexts(appSettingJson, unitId);
                JSONObject ivreward = null;
                String string = SettingManager.getInstance().getRewardSettingJson(unitId);
                if (!TextUtils.isEmpty(string)) {
                    ivreward = new JSONObject(string);
                    appSettingJson.put("ivreward", ivreward);
                }

                offerJson.put("appSetting", appSettingJson);
            }

            offerJson.put("unitSetting", VideoSettingManager.getInstance()
                    .getUnitSetting(SDKController.getInstance().getAppId(), unitId).toJson());
        } catch (Throwable e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }

        return offerJson.toString();
    }

    /**
     * Builds the same base payload as buildOfferJson plus an sdkSetting block, the common reward
     * setting and the rw_plus flag. With isContainer set, unitSetting is an empty object instead
     * of the unit's stored setting.
     */
    public static String buildRewardJson(String unitId, List<CampaignEx> campaignExList, boolean rewardPlus, int playVideoMute, boolean isContainer) {
        JSONObject rewardJson = new JSONObject();
        try {
            rewardJson.put("unit_id", unitId);
            rewardJson.put("sdk_info", "MAL_16.8.81,3.0.1");
            //sdk_setting 参数
            JSONObject sdkSetting = new JSONObject();
            sdkSetting.put("instanceId", "");//请使用空字符串
            sdkSetting.put("rootViewInstanceId", "");//请使用空字符串
            sdkSetting.put("isRootTemplateWebView", false);//请使用布尔false
            sdkSetting.put("playVideoMute", playVideoMute);
            rewardJson.put("sdkSetting", sdkSetting);

            rewardJson.put("device", new DeviceInfo2(SDKController.getInstance().getContext()).toJson());

            JSONArray campaignArray = new JSONArray();
            if (campaignExList != null && !campaignExList.isEmpty()) {
                Iterator<CampaignEx> iterator = campaignExList.iterator();

                while(iterator.hasNext()) {
                    CampaignEx campaignEx = iterator.next();
                    JSONObject campaignJson = CampaignEx.campaignToJsonObject(campaignEx, campaignEx.isReady(), isSpareOffer(campaignEx));
                    campaignArray.put(campaignJson);
                }
            }

            rewardJson.put("campaignList", campaignArray);
            String appId = SDKController.getInstance().getAppId();
            String appSetting = SettingManager.getInstance().getAppSettingJson(appId);
            if (!TextUtils.isEmpty(appSetting)) {
                JSONObject appSettingJson = new JSONObject(appSetting);
                putConfirmTexts(appSettingJson, unitId);
                JSONObject ivreward = null;
                String string = SettingManager.getInstance().getRewardSettingJson(unitId);
                if (!TextUtils.isEmpty(string)) {
                    ivreward = new JSONObject(string);
                    appSettingJson.put("ivreward", ivreward);
                }

                rewardJson.put("appSetting", appSettingJson);
            }

            rewardJson.put("rewardSetting", VideoSettingManager.getInstance().getVideoCommonSetting().toJson());
            if (isContainer) {
                rewardJson.put("unitSetting", new JSONObject());
            } else {
                rewardJson.put("unitSetting", VideoSettingManager.getInstance().getUnitSetting(SDKController.getInstance().getAppId(), unitId).toJson());
            }

            // Sent as the string "1" or "0", not as a JSON boolean.
            rewardJson.put("rw_plus", rewardPlus ? "1" : "0");
        } catch (Throwable e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }

        return rewardJson.toString();
    }

    /**
     * Reads four resources whose names end in the unit ID; for unit "123" the title resource is
     * MBridge_ConfirmTitle123. Each non-empty text is written into jsonObject, and empty ones
     * leave any existing key untouched. The confirm text fills both confirm_c_play and
     * confirm_c_rv.
     */
    private static void putConfirmTexts(JSONObject jsonObject, String unitId) {
        try {
            Context context = SDKController.getInstance().getContext();
            String title = ResourceUtils.getValue(context, "MBridge_ConfirmTitle" + unitId, "").toString();
            String content = ResourceUtils.getValue(context, "MBridge_ConfirmContent" + unitId, "").toString();
            String cancleText = ResourceUtils.getValue(context, "MBridge_CancelText" + unitId, "").toString();
            String confirmText = ResourceUtils.getValue(context, "MBridge_ConfirmText" + unitId, "").toString();
            if (!TextUtils.isEmpty(title)) {
                jsonObject.put("confirm_title", title);
            }

            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("confirm_description", content);
            }

            if (!TextUtils.isEmpty(cancleText)) {
                jsonObject.put("confirm_t", cancleText);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                jsonObject.put("confirm_c_play", confirmText);
                jsonObject.put("confirm_c_rv", confirmText);
            }
        } catch (Exception e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }

    }

    /**
     * Asks the campaign whether it is a spare offer, given the common back-spare time and the app
     * load timeout scaled by 1000 in long arithmetic, so 30 becomes 30000. Either value stays 0
     * when the app ID is empty or its setting is null; a null campaign or a thrown exception gives
     * false.
     */
    private static boolean isSpareOffer(CampaignEx campaignEx) {
        try {
            String appId = SDKController.getInstance().getAppId();

            long backSpareTm = 0L;
            long loadTimeOut = 0;
            if (!TextUtils.isEmpty(appId)){
                AppSettings appSetting = SettingManager.getInstance().getAppSettings(appId);
                if(appSetting != null) {
                    loadTimeOut = appSetting.getLoadTimeout() * 1000L;
                }
            }
            VideoCommonSetting videoCommonSetting = VideoSettingManager.getInstance().getVideoCommonSetting();
            if (videoCommonSetting != null) {
                backSpareTm = videoCommonSetting.getBackSpareTime();
            }

            if (campaignEx != null) {
                return campaignEx.isSpareOffer(backSpareTm, loadTimeOut);
            }
        } catch (Exception e) {
            LogUtil.e("HybridCommunicatorUtil", e.getMessage());
        }

        return false;
    }
}
