/*
 * Shows the app's name, version and distribution channel plus the version strings of several
 * bundled libraries as preference summaries, and reacts to two of those preferences.
 * VersionActivity only hosts VersionFragment, which fills every summary once in
 * onCreatePreferences from static getters. Clicking the MMP entry starts a manual MMP download and
 * clicking the advanced entry opens AdvancedSettingsActivity. getAppVersion and getAppVersionName
 * are static and need only a Context.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.Preference;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcMedia;
import com.cyvabex.cloud.lemon.MtcVer;
import com.cyvabex.cloud.zmf.Zmf;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

/**
 * 版本页面
 */
public class VersionActivity extends BaseActionBarActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        //设置Toolbar
        MtcUtils.setupToolbar(this, getString(R.string.Version));
        //添加Fragment
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            VersionFragment adf = new VersionFragment();
            ft.add(R.id.content, adf);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class VersionFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {
        public static final String VERSION_APP = "version_appname";
        public static final String VERSION_LEMON = "version_lemon";
        public static final String VERSION_GIRAFFE = "version_giraffe";
        public static final String VERSION_MELON = "version_melon";
        public static final String VERSION_WATERMELON = "version_watermelon";
        public static final String VERSION_MMP = "version_mmp";
        public static final String VERSION_JSM = "version_jsm";
        public static final String VERSION_GRAPE = "version_grape";
        public static final String VERSION_AVATAR = "version_avatar";
        public static final String VERSION_ADVANCED = "version_advanced";

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.version);

            ///app版本
            findPreference(VERSION_APP).setTitle(MtcDelegate.getApplicationLabel());
            // The summary is getAppVersion's string, a space, then the UMENG_CHANNEL meta value
            // read through MtcUtils.getMeta.
            findPreference(VERSION_APP).setSummary(getAppVersion(getActivity()) + " "
                    + MtcUtils.getMeta(getActivity(), "UMENG_CHANNEL"));
            ///Avatar版本
            findPreference(VERSION_AVATAR).setSummary(MtcVer.Mtc_GetAvatarVersion());
            ///Giraffe版本
            findPreference(VERSION_GIRAFFE).setSummary(MtcVer.Mtc_GetGiraffeVersion());
            ///Grape版本
            findPreference(VERSION_GRAPE).setSummary(Zmf.getVersion());
            ///Jsm版本
            findPreference(VERSION_JSM).setSummary(MtcConf.Mtc_GetJsmVersion());
            ///Lemon版本
            findPreference(VERSION_LEMON).setSummary(MtcVer.Mtc_GetLemonVersion());
            ///Melon版本
            findPreference(VERSION_MELON).setSummary(MtcMedia.Mtc_GetMelonVersion());
            ///Watermelon版本
            findPreference(VERSION_WATERMELON).setSummary(MtcMedia.Mtc_GetMmeVersion());
            ///MMP版本
            findPreference(VERSION_MMP).setSummary(Integer.toString(MtcMdm.Mtc_MdmGetMmpVersion()));
            // Both clickable entries share this fragment as listener, and onPreferenceClick tells
            // them apart by key.
            findPreference(VERSION_MMP).setOnPreferenceClickListener(this);
            // 跳转到高级设置
            findPreference(VERSION_ADVANCED).setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String strKey = preference.getKey();
            // Calling equals on the constant keeps a preference with a null key from throwing;
            // returning true reports every click as handled, including keys that match neither
            // branch.
            if (VERSION_MMP.equals(strKey)) {
                ///手动下载MMP
                MtcMdm.Mtc_MdmDownloadMmp();
            } else if (VERSION_ADVANCED.equals(strKey)) {
                startActivity(new Intent(getActivity(), AdvancedSettingsActivity.class));
            }

            return true;
        }

        ///获取应用versionCode , versionName
        public static String getAppVersion(Context context) {
            PackageManager pm = context.getPackageManager();
            // Starting empty means a NameNotFoundException, which is only printed, makes the
            // method return "" rather than null.
            String strVersionName = "";
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                String versionCode = Integer.toString(pi.versionCode);
                // Only the last five digits of versionCode are shown; e.g. versionName "3.1" with
                // versionCode 100012345 gives "3.1 (12345)".
                strVersionName = pi.versionName + " (" + versionCode.substring(versionCode.length() - 5) + ")";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strVersionName;
        }

        ///获取应用versionName
        public static String getAppVersionName(Context context) {
            // Same package lookup as getAppVersion, but the result is versionName alone with no
            // code suffix, and "" if the lookup fails.
            PackageManager pm = context.getPackageManager();
            String strVersionName = "";
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                strVersionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strVersionName;
        }
    }
}
