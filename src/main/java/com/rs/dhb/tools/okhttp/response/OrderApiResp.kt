package com.rs.dhb.tools.okhttp.response

// Answers of OrderApi's services that no screen here calls yet: their members are not known.

/** The answer to deleting a shipment's attachment. */
class AttachmentDeleteResp

/** The receipt QR code of an order paid through the mini program. */
class GetRecvQrCode

/** Whether an order's shipment is received through the mini program. */
class IsMiniAppRecvOrder

/** The share link of an order. */
class OrderShareResp

/** What printing an order answers. */
class PrintInfoModel
