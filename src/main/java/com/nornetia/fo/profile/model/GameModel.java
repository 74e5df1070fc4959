package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

/**
 * Holds a game's numeric id, its name and its logo string.
 */
public class GameModel extends BaseData{
    public long GameId;
    public String Name;
    public String Logo;
}
