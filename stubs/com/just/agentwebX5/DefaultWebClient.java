package com.just.agentwebX5;

/** Stands in for AgentWebX5's DefaultWebClient (not served): how links to other apps are opened. */
public class DefaultWebClient {
	public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
