package com.rs.dhb.daggerbase

import app.client.query.MOnLineStaffChoosePresenter
import rs.dhb.manager.order.activity.MOnLineStaffChooseActivity

/** Hands the seller's screens their presenters, as a generated component would (no annotation processing here). */
class CommonConponent {
    fun inject(activity: MOnLineStaffChooseActivity) {
        activity.presenter = MOnLineStaffChoosePresenter(activity)
    }
}
