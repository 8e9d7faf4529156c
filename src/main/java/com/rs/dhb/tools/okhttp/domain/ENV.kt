package com.rs.dhb.tools.okhttp.domain

/** The back end's environments, the columns of [DomainConfig.serverHosts]. */
enum class ENV { test, demo, online, gray }
