package com.rs.dhb.tools.okhttp.response;

import java.io.Serializable;
import java.util.List;

/** The print service's answer to the template list query: a page of templates, the one in use and the default one. */
public class PrintTemplateResponse {
	public TemplatePage templateList2;
	public List<TemplateActivity> templateActivities;
	public PrintTemplateModel<String> defaultTemplate;

	public static class TemplatePage {
		public int page;
		public int pageSize;
		public int total;
		public List<PrintTemplateModel<String>> template;
	}

	/** The template in use for a category. */
	public static class TemplateActivity {
		public String templateId;
	}

	/** A print template; T is the type of its data sources. */
	public static class PrintTemplateModel<T> implements Serializable {
		public String id;
		public String name;
		public String printObject;
		public String device;
		public int printNum;
		public String paperType;
		public T datasources;
		/** The service's default template, which is not edited. */
		public boolean isDefault;
		private boolean selected;

		/** The template in use for its category. */
		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
