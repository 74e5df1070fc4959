/*
 * Reports the order check started after the pay activity closes. It passes the order-details map
 * built by GamePlus$12 to the pay callback: code 0 gives success, any other code gives -10869604,
 * and a null callback suppresses reporting.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.Map;

class GamePlus$12$1 implements CheckPayOrderStatusCallback
{
    final GamePlus$12 outer;
    final Map retMap;

    GamePlus$12$1(GamePlus$12 outer1, Map map)
    {
        outer = outer1;

        retMap = map;
    }

    public void callback(int i, String s, Map<String, String> map)
    {
        if (outer._callback != null)
        {
            if (i == 0)
            {
                outer._callback.callback(Integer.valueOf("0"), "\u652F\u4ED8\u6210\u529F\u3002", retMap);
            } else
            {
                outer._callback.callback(Integer.valueOf("-10869604"), ErrorCodeUtil.getMessageByErrorCode("-10869604", "\u652F\u4ED8\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5"), retMap);
            }
        }
    }
}
