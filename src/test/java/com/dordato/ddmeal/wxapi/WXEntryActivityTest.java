/*
 * Builds a sign-in answer the way WeChat would, using the SDK's send, and takes the started intent
 * from Robolectric's shadow application instead of launching it. It then creates WXEntryActivity
 * with that intent and inspects the broadcasts the app sent. The two tests differ only in the
 * wx_token_key extra.
 */
package com.dordato.ddmeal.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import io.dcloud.share.mm.AbsWXCallbackActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1: WeChat starts WXEntryActivity with its answer. Each test plays WeChat's part with the
 * SDK's own MMessageActV2.send, once per test (a second send would get the first intent back).
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
  /**
   * The same value goes into args.token and, in the first test only, into the wx_token_key extra.
   */
  private static final String TOKEN = "com.tencent.mm.openapi.token";

  private final Application app = RuntimeEnvironment.getApplication();

  /** The intent that WeChat starts: a sign-in answer carrying the code. */
  private Intent signInAnswer(String code) {
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = code;
    resp.state = "test-state";
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    MMessageActV2.Args args = new MMessageActV2.Args();
    // Addressing the app's own package and WXEntryActivity makes the started intent target the
    // activity under test.
    args.targetPkgName = app.getPackageName();
    args.targetClassName = WXEntryActivity.class.getName();
    args.bundle = bundle;
    args.token = TOKEN;
    // The test fails here if send reports that nothing was started.
    assertTrue(MMessageActV2.send(app, args));
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void signInAnswerIsHandedOnAndActivityCloses() {
    // Only this extra separates this intent from the one in the second test.
    Intent fromWeChat = signInAnswer("code-4711").putExtra("wx_token_key", TOKEN);

    // create() runs onCreate, which handles the intent and calls finish, so the activity is
    // already finishing.
    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();

    assertTrue(activity.isFinishing());
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // Exactly one broadcast means the answer was passed on once, and no request was passed on.
    assertEquals(1, sent.size());
    Intent handedOn = sent.get(0);
    assertEquals(AbsWXCallbackActivity.ACTION_RESP, handedOn.getAction());
    assertEquals(app.getPackageName(), handedOn.getPackage());
    // Rebuilding a Resp from the extras reads back what toBundle wrote.
    SendAuth.Resp resp = new SendAuth.Resp(handedOn.getExtras());
    assertEquals("code-4711", resp.code);
    assertEquals("test-state", resp.state);
  }

  @Test
  public void intentWithoutWeChatTokenIsHandedOnToNobody() {
    Intent notFromWeChat = signInAnswer("code-4711");

    WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, notFromWeChat).create().get();

    assertTrue(activity.isFinishing());
    // The activity finishes even without the token, because finish follows handleIntent whatever
    // its outcome.
    assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
  }
}
