/*
 * Builds each of the plugin's custom items as a new ItemStack from the plugin configuration. Every
 * factory reads the config through the static PoliceGTA.plugin reference, so that field must be
 * set before any of them runs. Most follow one pattern: pick a material, set a colour-coded
 * display name from a "-name" key and lore lines from the matching "-lore" key, then write the
 * meta back onto the stack. The four armour pieces also dye the leather blue, and the
 * cooked-chicken stack takes its size from config and gets no lore.
 */
package me.dranovio.police.init;

import java.util.ArrayList;
import java.util.List;

import me.dranovio.police.main.PoliceGTA;
import me.dranovio.police.utils.Utils;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

@SuppressWarnings("deprecation")
public class ItemInit implements Listener {
    /**
     * Taser item: diamond horse armour named and described by the "taser-name" and "taser-lore"
     * keys. UnTaser below uses the same material, so the two items differ only in name and lore.
     */
    public static ItemStack Taser() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack StunGun = new ItemStack(Material.DIAMOND_BARDING);
        // getItemMeta hands back a copy, so none of the edits below reach the stack until
        // setItemMeta is called at the end.
        ItemMeta meta = StunGun.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("taser-name")));
        ArrayList<String> lore = new ArrayList<String>();
        // getStringList gives an empty list when the key is absent, which leaves the lore empty
        // rather than failing; each line is passed through Utils.color on its own.
        List<String> input = config.getStringList("taser-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        // Without this write-back the stack would keep its default name and no lore.
        StunGun.setItemMeta(meta);
        return StunGun;
    }

    /**
     * Handcuffs item: iron horse armour using the "cuffs-name" and "cuffs-lore" keys, otherwise
     * built the same way as the taser.
     */
    public static ItemStack Cuffs() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack Cuffs = new ItemStack(Material.IRON_BARDING);
        ItemMeta meta = Cuffs.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("cuffs-name")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("cuffs-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        Cuffs.setItemMeta(meta);
        return Cuffs;
    }

    /**
     * Jail tool: a wooden hoe read from the "jaitool-name" and "jaitool-lore" keys, so the config
     * file must use those exact key names.
     */
    public static ItemStack JailTool() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack JailTool = new ItemStack(Material.WOOD_HOE);
        ItemMeta meta = JailTool.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("jaitool-name")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("jaitool-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);

        JailTool.setItemMeta(meta);
        return JailTool;
    }

    /**
     * Spawn tool: a stone hoe from the "spawntool-" keys.
     */
    public static ItemStack SpawnTool() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack SpawnTool = new ItemStack(Material.STONE_HOE);
        ItemMeta meta = SpawnTool.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("spawntool-name")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("spawntool-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);

        SpawnTool.setItemMeta(meta);
        return SpawnTool;
    }

    /**
     * Arrest reward: a clay ball from the "arrestreward-" keys.
     */
    public static ItemStack ArrestReward() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack ArrestReward = new ItemStack(Material.CLAY_BALL);
        ItemMeta meta = ArrestReward.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("arrestreward-name")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("arrestreward-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        ArrestReward.setItemMeta(meta);
        return ArrestReward;
    }

    /**
     * Blue leather helmet from the "policehelmet-" keys; the next three methods repeat this with
     * the chestplate, leggings and boots materials and their own key prefixes.
     */
    public static ItemStack PoliceArmourHelmet() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack PoliceArmourHelmet = new ItemStack(Material.LEATHER_HELMET);
        // The cast holds because leather armour materials carry LeatherArmorMeta; switching to a
        // non-leather material would make it throw ClassCastException.
        LeatherArmorMeta meta = (LeatherArmorMeta) PoliceArmourHelmet.getItemMeta();

        // The colour is set on the meta copy and only reaches the item through setItemMeta below.
        meta.setColor(Color.BLUE);

        meta.setDisplayName(Utils.color(config.getString("policehelmet-name")));

        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("policehelmet-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);

        PoliceArmourHelmet.setItemMeta(meta);
        return PoliceArmourHelmet;
    }

    public static ItemStack PoliceArmourChestplate() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack PoliceArmourChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta meta = (LeatherArmorMeta) PoliceArmourChestplate.getItemMeta();

        meta.setColor(Color.BLUE);

        meta.setDisplayName(Utils.color(config.getString("policechestplate-name")));

        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("policechestplate-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        PoliceArmourChestplate.setItemMeta(meta);
        return PoliceArmourChestplate;
    }

    /**
     * The key prefix is "policeleggins", spelled as in the method name.
     */
    public static ItemStack PoliceArmourLeggins() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack PoliceArmourLeggins = new ItemStack(Material.LEATHER_LEGGINGS);
        LeatherArmorMeta meta = (LeatherArmorMeta) PoliceArmourLeggins.getItemMeta();

        meta.setColor(Color.BLUE);

        meta.setDisplayName(Utils.color(config.getString("policeleggins-name")));

        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("policeleggins-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);

        PoliceArmourLeggins.setItemMeta(meta);
        return PoliceArmourLeggins;
    }

    public static ItemStack PoliceArmourBoots() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack PoliceArmourBoots = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta meta = (LeatherArmorMeta) PoliceArmourBoots.getItemMeta();

        meta.setColor(Color.BLUE);

        meta.setDisplayName(Utils.color(config.getString("policeboots-name")));

        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("policeboots-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        PoliceArmourBoots.setItemMeta(meta);
        return PoliceArmourBoots;
    }

    /**
     * Cooked-chicken stack with a name but no lore. Its size comes from "KFC-numar": a value of 16
     * gives a stack of 16, and getInt yields 0 when the key is missing.
     */
    public static ItemStack KFC() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack KFC = new ItemStack(Material.COOKED_CHICKEN, config.getInt("KFC-numar"));
        ItemMeta meta = KFC.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("KFC-name")));

        KFC.setItemMeta(meta);
        return KFC;
    }

    /**
     * Same diamond horse-armour material as Taser; only the "untaser-" name and lore tell the two
     * apart.
     */
    public static ItemStack UnTaser() {
        FileConfiguration config = PoliceGTA.plugin.getConfig();

        ItemStack UnTaser = new ItemStack(Material.DIAMOND_BARDING);
        ItemMeta meta = UnTaser.getItemMeta();

        meta.setDisplayName(Utils.color(config.getString("untaser-name")));
        ArrayList<String> lore = new ArrayList<String>();
        List<String> input = config.getStringList("untaser-lore");
        for (int i = 0; i < input.size(); i++) {
            lore.add(Utils.color(input.get(i)));
        }

        meta.setLore(lore);
        UnTaser.setItemMeta(meta);
        return UnTaser;
    }
}
