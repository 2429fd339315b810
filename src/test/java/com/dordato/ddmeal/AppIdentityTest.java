/*
 * Looks up the running app's own package and its WeChat callback activity through the package
 * manager, then compares them with BuildConfig and with the WXEntryActivity class.
 */
package com.dordato.ddmeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import com.dordato.ddmeal.wxapi.WXEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: BuildConfig describes the packaged app, which declares the WeChat callback activity. */
@RunWith(RobolectricTestRunner.class)
public class AppIdentityTest {
  @Test
  public void packagedAppMatchesBuildConfigAndOpensWeChatCallback() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageInfo info = context.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
    // VERSION_CODE is an int and getLongVersionCode is a long, so both are compared as longs.
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);

    // The component name is APPLICATION_ID plus ".wxapi.WXEntryActivity", so the activity must be
    // declared under the application id itself.
    ActivityInfo callback = context.getPackageManager().getActivityInfo(
        new ComponentName(BuildConfig.APPLICATION_ID, BuildConfig.APPLICATION_ID + ".wxapi.WXEntryActivity"), 0);
    assertEquals(WXEntryActivity.class.getName(), callback.name);
    // Exported lets an app other than this one start the activity.
    assertTrue(callback.exported);
  }
}
