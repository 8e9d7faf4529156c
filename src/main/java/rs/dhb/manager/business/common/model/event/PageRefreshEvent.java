package rs.dhb.manager.business.common.model.event;

/** Asks a page to reload (EventBus), e.g. the template list after a template was saved. */
public class PageRefreshEvent {
	public enum Page {
		TEMPLATE_LIST
	}

	private final Page page;

	public PageRefreshEvent(Page page) {
		this.page = page;
	}

	public Page getPage() {
		return page;
	}
}
