/*
 * Shows a drop-down filter menu titled by titleList and records the user's choice in each column.
 * initData gives the menu a NearbyMenuAdapter built with titleList and this fragment as listener.
 * onFilterDone then relabels the chosen column, turns urlValue into sortType for column 0 or
 * nature for column 1, calls refresh and closes the menu.
 */
package com.lanravik.emchat.fragment;

import android.util.Log;

import butterknife.BindView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.lanravik.emchat.adapter.shop.NearbyMenuAdapter;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.mayn.emchat.R;

public class ShopFragment extends BaseRxFragment implements OnFilterDoneListener {
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Default column titles; onFilterDone indexes this array by position.
     */
    private String[] titleList={"智能排序","筛选"};
    private String sortType="";
    private String nature="";
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public int initViews() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {
        super.initData();
        dropDownMenu.setMenuAdapter(new NearbyMenuAdapter(getContext(), titleList,this));
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        Log.e("onFilterDone", String.format("position=%d positionTitle=%s urlValue=%S", position, positionTitle, urlValue));
        // Picking 不限 puts back the column's default title rather than showing 不限 itself.
        if(positionTitle.equals("不限")){
            dropDownMenu.setPositionIndicatorText(position, titleList[position]);
        }else {
            dropDownMenu.setPositionIndicatorText(position, positionTitle);
        }
        if(position==0){
            // "0" clears the value; any other number is lowered by one, so "3" stores "2".
            // Non-numeric input makes Integer.valueOf throw NumberFormatException.
            if(urlValue.equals("0")){
                sortType="";
            }else {
                sortType=String.valueOf(Integer.valueOf(urlValue)-1);
            }
        }else if(position==1){
            if(urlValue.equals("0")){
                nature="";
            }else {
                nature=String.valueOf(Integer.valueOf(urlValue)-1);
            }

        }

        refresh();

        dropDownMenu.close();
    }

    private void refresh() {

    }
}
