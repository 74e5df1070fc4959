/*
 * Holds one game character record: ids for game, character, world and partition, their names, job,
 * level, guild and an integer IsBind flag.
 */
package com.nornetia.fo.profile.model;

import com.quararex.dna.model2.BaseData;

public class CharacterModel extends BaseData{
    public long GameId;
    public String CharacterName;
    public String JobImage;
    public long CharacterId;
    public String JobName;
    public int WorldId;
    public int JobCode;
    public int Level;
    public String WorldName;
    public int PartitionId;
    public String PartitionName;
    public String GuildId;
    public String GuildName;
    public int IsBind;
}
