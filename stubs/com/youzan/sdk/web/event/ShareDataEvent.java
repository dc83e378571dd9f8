/* Stand-in for the unserved Youzan shop SDK (com.youzan.sdk.web.event): the event a shop page raises to share goods; written from this project's calls. */
package com.youzan.sdk.web.event;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;

public abstract class ShareDataEvent {

    public abstract void call(IBridgeEnv env, GoodsShareModel model);
}
