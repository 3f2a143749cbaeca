package com.lanravik.emchat.me;

import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Jobs 11, 15-17, 21, 29: the Me tab and the screens it opens. */
public class MeTest extends MeTests {

    @Test
    public void mePageShowsTheBalances() {
        MainActivity main = openMe();
        waitUntil(() -> "12.50".equals(text(main, R.id.tv_cash_account)));
        assertEquals("小兰", text(main, R.id.tv_name));
        assertEquals("喜欢音乐和旅行", text(main, R.id.tv_sign));
        assertEquals("120", text(main, R.id.tv_bean_sprouts_numbers));
        assertEquals("1", text(main, R.id.tv_card));
    }
}
