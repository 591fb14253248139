package com.ss.galaxystock.quickpanel;

/**
 * 표시할 종목의 시세 정보
 */
public class QuickPanelItem {
	
	private String code = null;
	private String name = null;
	private String price = null;
	private String change = null;
	private String changeRate = null;
	private String high = null;
	private String low = null;
	private String open = null;
	private String volume = null;
	private String amount = null;
	private String sellVolume = null;
	private String marketCap = null;
	private String per = null;
	private String pbr = null;
	private String note = null;
	/**
	 * Defaults to false. It is not set by QuickPanelManager.
	 */
	private boolean selected = false;

    /**
     * @param pbr the pbr to set
     */
    public void setPbr(String pbr) {
        this.pbr = pbr;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * @return the change
     */
    public String getChange() {
        return change;
    }

    /**
     * @return the changeRate
     */
    public String getChangeRate() {
        return changeRate;
    }

    /**
     * @return the high
     */
    public String getHigh() {
        return high;
    }

    /**
     * @return the volume
     */
    public String getVolume() {
        return volume;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the sellVolume
     */
    public String getSellVolume() {
        return sellVolume;
    }

    /**
     * @return the selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param price the price to set
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * @param change the change to set
     */
    public void setChange(String change) {
        this.change = change;
    }

    /**
     * @param changeRate the changeRate to set
     */
    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    /**
     * @param high the high to set
     */
    public void setHigh(String high) {
        this.high = high;
    }

    /**
     * @param low the low to set
     */
    public void setLow(String low) {
        this.low = low;
    }

    /**
     * @param open the open to set
     */
    public void setOpen(String open) {
        this.open = open;
    }

    /**
     * @param volume the volume to set
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param sellVolume the sellVolume to set
     */
    public void setSellVolume(String sellVolume) {
        this.sellVolume = sellVolume;
    }

    /**
     * @param marketCap the marketCap to set
     */
    public void setMarketCap(String marketCap) {
        this.marketCap = marketCap;
    }

    /**
     * @param per the per to set
     */
    public void setPer(String per) {
        this.per = per;
    }

    /**
     * @param note the note to set
     */
    public void setNote(String note) {
        this.note = note;
    }
}
