/* Stand-in for the unserved channel-manager library (com.qdxwView.gridView.dgridView): one news channel shown in
   the channel grids; written from this project's calls. */
package com.qdxwView.gridView.dgridView.model;

import java.io.Serializable;

public class NewsChannelItem implements Serializable {

    private int id;
    private String name;
    private int orderId;
    private int selected;

    public NewsChannelItem() {
    }

    public NewsChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
