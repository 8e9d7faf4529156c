package com.rs.dhb.config;

import com.rs.dhb.view.BadgeButton;

import java.util.Observable;
import java.util.Observer;

/** Shows the config's cart count on the cart button's badge whenever it changes. */
public class CartCountObserver implements Observer {
	private final BadgeButton button;

	public CartCountObserver(BadgeButton button) {
		this.button = button;
	}

	@Override
	public void update(Observable o, Object cartCount) {
		button.setBadge((String) cartCount);
	}
}
