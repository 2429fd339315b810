/*
 * Stand-in for the share plug-in's WeChat callback base class, which no registry serves. It is
 * written from its caller (WXEntryActivity) alone: the real WeChat SDK decodes what WeChat sends,
 * and each decoded request or response goes on to the rest of the app as a broadcast limited to
 * the app's own package, carrying the SDK's own bundle of it (toBundle).
 */
package io.dcloud.share.mm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {
  /** Broadcast action of a request from WeChat; the extras are the request's toBundle. */
  public static final String ACTION_REQ = "io.dcloud.share.mm.WX_REQ";
  /** Broadcast action of an answer from WeChat; the extras are the response's toBundle. */
  public static final String ACTION_RESP = "io.dcloud.share.mm.WX_RESP";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handle(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    handle(intent);
  }

  private void handle(Intent intent) {
    WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
    finish();
  }

  @Override
  public void onReq(BaseReq req) {
    Bundle bundle = new Bundle();
    req.toBundle(bundle);
    handOn(ACTION_REQ, bundle);
  }

  @Override
  public void onResp(BaseResp resp) {
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    handOn(ACTION_RESP, bundle);
  }

  private void handOn(String action, Bundle bundle) {
    sendBroadcast(new Intent(action).setPackage(getPackageName()).putExtras(bundle));
  }
}
