package com.rs.dhb.jsbridge;

import android.content.Context;

import com.just.agentwebX5.AgentWebX5;

/** The page's "AndroidBridge" object; the pages here call none of its methods, so it has none. */
public class AndroidBridgeInterface {
	public AndroidBridgeInterface(AgentWebX5 agentWeb, Context context) {
	}
}
