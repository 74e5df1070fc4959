package com.quararex.common.emoji.b;

import com.google.gson.reflect.TypeToken;
import com.quararex.common.emoji.model.Emoji;

import java.util.List;

/**
 * 反射列表类型
 */
final class EmojiListType extends TypeToken<List<Emoji>> {
}
