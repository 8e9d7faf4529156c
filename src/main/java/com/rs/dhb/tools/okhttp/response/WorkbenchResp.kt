package com.rs.dhb.tools.okhttp.response

// Answers of GoodsVideoApi's and WorkbenchApi's services, which no screen here calls yet: their members are not known.

/** A goods' video. */
class GoodsVideoInfo

/** The signed-in account's information. */
class AccountInfo

/** The company's mini program. */
class MiniProgramInfo

/** A group of the workbench's items. */
class WorkbenchGroupItem
