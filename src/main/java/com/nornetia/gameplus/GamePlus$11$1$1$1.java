/*
 * Turns the server-side order check that follows a successful payment into a pay-callback result.
 * The callback is reached through three outer links. Code 0 reports success with a fixed message,
 * any other code reports -10869604, and a null callback means nothing is reported.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;
import java.util.Map;

class GamePlus$11$1$1$1 implements CheckPayOrderStatusCallback
{
    final GamePlus$11$1$1 outer;

    GamePlus$11$1$1$1(GamePlus$11$1$1 outer1)
    {
        outer = outer1;
    }

    public void callback(int i, String s, Map<String, String> map)
    {
        if (outer.outer.outer._callback != null)
        {
            if (i == 0)
            {
                outer.outer.outer._callback.callback(Integer.valueOf("0"), "\u652F\u4ED8\u6210\u529F\u3002", new HashMap());
            } else
            {
                outer.outer.outer._callback.callback(Integer.valueOf("-10869604"), ErrorCodeUtil.getMessageByErrorCode("-10869604", "\u652F\u4ED8\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5"), new HashMap());
            }
        }
    }
}
