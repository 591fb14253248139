package com.eltevia.mc.chart;

/**
 * Detail row of a ListDataSet; unlike the other rows it keeps no reference to a parent.
 */
public class ListDetail {
    private StringBuilder id;
    private StringBuilder name;
    private StringBuilder type;
    private StringBuilder size;
    private StringBuilder kind;
    private StringBuilder market;
    private StringBuilder unit;
    private StringBuilder price;
    private StringBuilder change;
    private StringBuilder volume;
    private StringBuilder amount;
    private StringBuilder remark;

    /**
     * All twelve fields start as empty builders, so getters never return null.
     */
    public ListDetail() {
        this.id = new StringBuilder();
        this.name = new StringBuilder();
        this.type = new StringBuilder();
        this.size = new StringBuilder();
        this.kind = new StringBuilder();
        this.market = new StringBuilder();
        this.unit = new StringBuilder();
        this.price = new StringBuilder();
        this.change = new StringBuilder();
        this.volume = new StringBuilder();
        this.amount = new StringBuilder();
        this.remark = new StringBuilder();
    }

    /**
     * Each getter returns a String built from the builder at call time; text appended later is not
     * reflected in it.
     */
    public String getId() {
        return this.id.toString();
    }

    public String getName() {
        return this.name.toString();
    }

    public String getType() {
        return this.type.toString();
    }

    public String getSize() {
        return this.size.toString();
    }

    public String getKind() {
        return this.kind.toString();
    }

    public String getMarket() {
        return this.market.toString();
    }

    public String getUnit() {
        return this.unit.toString();
    }

    /**
     * price, change, volume and amount are kept as text, so arithmetic needs conversion.
     */
    public String getPrice() {
        return this.price.toString();
    }

    public String getChange() {
        return this.change.toString();
    }

    public String getVolume() {
        return this.volume.toString();
    }

    public String getAmount() {
        return this.amount.toString();
    }

    /**
     * Every append adds to prior content: appending "A" then "B" gives "AB"; null becomes "null".
     */
    public void appendId(String segment) {
        this.id.append(segment);
    }

    public void appendName(String segment) {
        this.name.append(segment);
    }

    public void appendType(String segment) {
        this.type.append(segment);
    }

    public void appendSize(String segment) {
        this.size.append(segment);
    }

    public void appendKind(String segment) {
        this.kind.append(segment);
    }

    public void appendMarket(String segment) {
        this.market.append(segment);
    }

    public void appendUnit(String segment) {
        this.unit.append(segment);
    }

    public void appendPrice(String segment) {
        this.price.append(segment);
    }

    public void appendChange(String segment) {
        this.change.append(segment);
    }

    public void appendVolume(String segment) {
        this.volume.append(segment);
    }

    public void appendAmount(String segment) {
        this.amount.append(segment);
    }

    public void appendRemark(String segment) {
        this.remark.append(segment);
    }
}
