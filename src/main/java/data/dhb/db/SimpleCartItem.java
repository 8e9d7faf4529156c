/*
 * Holds one local cart row, every value kept as text, numbers included, as the cart table stores
 * them. CartDataStore fills it from a query and reads it back when saving a line or listing unsent
 * lines.
 */
package data.dhb.db;

/** One line of the local cart: an option (price id) of a goods, its number and units, for one account. */
public class SimpleCartItem {
	/**
	 * Together with priceId it keys the row; CartDataStore stores a null account as the empty
	 * text.
	 */
	private String accountId;
	private String goodsId;
	private String optionsId;
	/**
	 * Saving a line deletes any row of the same account and price id before inserting, so there is
	 * one row per pair.
	 */
	private String priceId;
	private String number;
	private String units;
	private String wholePrice;
	/** "T" once the line is in the server's cart, "F" while it waits to be sent. */
	private String isSubmit;
	private String conversionNumber;
	private String hasStagePrice;
	private String stgPrice;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getOptionsId() {
		return optionsId;
	}

	public void setOptionsId(String optionsId) {
		this.optionsId = optionsId;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public String getWholePrice() {
		return wholePrice;
	}

	public void setWholePrice(String wholePrice) {
		this.wholePrice = wholePrice;
	}

	public String getIsSubmit() {
		return isSubmit;
	}

	public void setIsSubmit(String isSubmit) {
		this.isSubmit = isSubmit;
	}

	public String getConversionNumber() {
		return conversionNumber;
	}

	public void setConversionNumber(String conversionNumber) {
		this.conversionNumber = conversionNumber;
	}

	public String getHasStagePrice() {
		return hasStagePrice;
	}

	public void setHasStagePrice(String hasStagePrice) {
		this.hasStagePrice = hasStagePrice;
	}

	public String getStgPrice() {
		return stgPrice;
	}

	public void setStgPrice(String stgPrice) {
		this.stgPrice = stgPrice;
	}
}
