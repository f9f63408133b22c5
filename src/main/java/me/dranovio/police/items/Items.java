/*
 * Holds one prebuilt instance of each custom item and hands it out through getters. The static
 * fields are filled once, when the class is first loaded, by calling the ItemInit factories, so
 * the config is read at that moment and later config changes do not reach these items.
 */
package me.dranovio.police.items;

import me.dranovio.police.init.ItemInit;

import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class Items implements Listener {
    /**
     * Every getter returns this same shared instance rather than a copy, so a caller that changes
     * a returned stack's amount or meta changes it for every later caller.
     */
    private static ItemStack Taser = ItemInit.Taser();
    private static ItemStack Cuffs = ItemInit.Cuffs();
    private static ItemStack JailTool = ItemInit.JailTool();
    private static ItemStack SpawnTool = ItemInit.SpawnTool();
    private static ItemStack ArrestReward = ItemInit.ArrestReward();
    private static ItemStack PoliceArmourHelmet = ItemInit.PoliceArmourHelmet();
    private static ItemStack PoliceArmourChestplate = ItemInit.PoliceArmourChestplate();
    private static ItemStack PoliceArmourLeggins = ItemInit.PoliceArmourLeggins();
    private static ItemStack PoliceArmourBoots = ItemInit.PoliceArmourBoots();
    private static ItemStack KFC = ItemInit.KFC();
    private static ItemStack UnTaser = ItemInit.UnTaser();

    public static ItemStack GiveTaser() {
        return Taser;
    }

    public static ItemStack GiveHandcuffs() {
        return Cuffs;
    }

    public static ItemStack GiveJailTool() {
        return JailTool;
    }

    public static ItemStack GiveSpawnTool() {
        return SpawnTool;
    }

    public static ItemStack GiveArrestReward() {
        return ArrestReward;
    }

    public static ItemStack GivePoliceArmourHelmet() {
        return PoliceArmourHelmet;
    }

    public static ItemStack GivePoliceArmourChestplate() {
        return PoliceArmourChestplate;
    }

    public static ItemStack GivePoliceArmourLeggins() {
        return PoliceArmourLeggins;
    }

    public static ItemStack GivePoliceArmourBoots() {
        return PoliceArmourBoots;
    }

    public static ItemStack GiveKFC() {
        return KFC;
    }

    public static ItemStack GiveUnTaser() {
        return UnTaser;
    }
}
