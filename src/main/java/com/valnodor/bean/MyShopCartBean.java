/*
 * Describes one cart row by reusing every field of the goods-detail row and adding the chosen
 * specification, its image path and three local flags for select, delete and edit mode, which
 * start false and change only through their setters.
 */
package com.valnodor.bean;

/**
 * 购物车 (listMyCart, as BaseBean&lt;List&lt;DataBean&gt;&gt;). A row is a GoodsDetailBean.DataBean whose pid is the cart id.
 */
public class MyShopCartBean {

    public static class DataBean extends GoodsDetailBean.DataBean {
        private String specificationImagePath;
        private GoodsDetailBean.DataBean.SpecificationsBean specificationData;
        private boolean isSelect;
        private boolean isDelete;
        private boolean isRecordEditor;
        /**
         * A public double, unlike the float priceWithTax of GoodsInfosBean, so copying it there
         * needs a narrowing cast.
         */
        public double priceWithTax;

        public String getSpecificationImagePath() { return specificationImagePath; }

        public GoodsDetailBean.DataBean.SpecificationsBean getSpecificationData() { return specificationData; }

        public boolean isSelect() { return isSelect; }

        public void setSelect(boolean select) { isSelect = select; }

        public boolean isDelete() { return isDelete; }

        public void setDelete(boolean delete) { isDelete = delete; }

        public boolean isRecordEditor() { return isRecordEditor; }

        public void setRecordEditor(boolean recordEditor) { isRecordEditor = recordEditor; }
    }
}
