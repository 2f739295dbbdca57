/*
 * Nests the reply as page, then datas and props: UpdatePage splits into an UpdateData list block
 * and a Properties object, and UpdateData holds a count plus UpdateItem entries. Reaching an item
 * takes getPage().getDatas().getItems(), and each step may be null or the list empty.
 */
package com.mirovio.xboss.entity.update;

import java.io.Serializable;
import java.util.List;

/**
 * Version check reply: the newest version in page.datas.items, the log switches in page.props.
 */
public class UpdateGsonResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private int state;
    private String message;
    private UpdatePage page;

    public static class UpdatePage implements Serializable {
        private static final long serialVersionUID = 1L;
        private UpdateData datas;
        /**
         * Resolves to a Properties type in this package, not java.util.Properties, since only List
         * is imported from java.util.
         */
        private Properties props;

        public UpdateData getDatas() {
            return datas;
        }

        public void setDatas(UpdateData datas) {
            this.datas = datas;
        }

        public Properties getProps() {
            return props;
        }

        public void setProps(Properties props) {
            this.props = props;
        }
    }

    public static class UpdateData implements Serializable {
        private static final long serialVersionUID = 1L;
        private int totalSize;
        /**
         * Null until set; totalSize beside it is independent and is not recomputed from this list.
         */
        private List<UpdateItem> items;

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public List<UpdateItem> getItems() {
            return items;
        }

        public void setItems(List<UpdateItem> items) {
            this.items = items;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UpdatePage getPage() {
        return page;
    }

    public void setPage(UpdatePage page) {
        this.page = page;
    }
}
