package com.rs.dhb.tools.okhttp.request

// Bodies of PaymentApi's and WorkbenchApi's services, which no screen here sends yet: their members are not known.

/** Asks for an Alipay payment link. */
class AlipayURLRequest

/** A change of the workbench's common item groups. */
class ModifyWorkbenchGroupReq

/** A change of the workbench's common items. */
class ModifyWorkbenchItemReq
