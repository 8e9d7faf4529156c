package com.rs.dhb.order.model;

import java.util.List;
import java.util.Map;

/** The attachments of shipments, by shipment id. */
public class ShipsAttachmentResult {
	private Map<String, List<ExtraFileResult.EXtraFile>> data;

	public Map<String, List<ExtraFileResult.EXtraFile>> getData() {
		return data;
	}
}
