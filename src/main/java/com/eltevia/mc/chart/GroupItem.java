/*
 * Holds one row of a GroupBlock as four text fields, key, value, type and desc, each built by
 * appending segments and read back as a String. Appends only add to the end, so appendKey("A")
 * then appendKey("1") makes getKey return "A1", and no method here resets a field.
 */
package com.eltevia.mc.chart;

public class GroupItem {
    final GroupBlock owner;
    private StringBuilder key;
    private StringBuilder value;
    private StringBuilder type;
    private StringBuilder desc;

    public GroupItem(GroupBlock owner) {
        this.owner = owner;
        this.key = new StringBuilder();
        this.value = new StringBuilder();
        this.type = new StringBuilder();
        this.desc = new StringBuilder();
    }

    public String getKey() {
        return this.key.toString();
    }

    public String getValue() {
        return this.value.toString();
    }

    public String getType() {
        return this.type.toString();
    }

    public String getDesc() {
        return this.desc.toString();
    }

    public void appendKey(String segment) {
        this.key.append(segment);
    }

    public void appendValue(String segment) {
        this.value.append(segment);
    }

    public void appendType(String segment) {
        this.type.append(segment);
    }

    public void appendDesc(String segment) {
        this.desc.append(segment);
    }
}
