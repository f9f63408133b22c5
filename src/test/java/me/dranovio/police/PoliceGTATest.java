/*
 * Drives the police plug-in through console actions and checks the text the server prints. Before
 * each test a Server is built over a fresh temporary folder with an autoflushing stream into one
 * buffer, and it loads the plug-in from target/classes. run clears that buffer first, so a call
 * returns only what its own actions printed, and setup from officerBob or setJailAndReleasePoint
 * never shows in it. assertEquals demands the exact text, while assertShows only asks that each
 * part appears somewhere.
 */
package me.dranovio.police;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the plug-in in the stand-in server, acts through its console and reads what it shows. */
class PoliceGTATest {
    /**
     * JUnit gives each test a new empty folder, so each test starts without a config.yml.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder, new PrintStream(out, true));
        // Each start uses a new class loader, so a restart within a test also starts the plug-in's
        // static state anew.
        server.start(new File("target/classes"));
    }

    /** Runs the console actions, and gives what the server showed meanwhile. */
    private String run(String... lines) {
        // Without the reset, output from the setup actions would break the exact comparisons.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        return out.toString();
    }

    /** bob is an operator on duty, holding the cuffs in slot 0, the taser in 1 and the untaser in 2. */
    private void officerBob(String... more) {
        // Operators pass every permission check; the slots listed are the kit that /onduty puts
        // into an emptied inventory.
        run("join bob", "op bob", "bob /onduty");
        run(more);
    }

    /** ann sets the jail at 10 65 20 and the release point at 30 70 40 with the tools. */
    private void setJailAndReleasePoint() {
        // The tools land in slots 0 and 1 in command order, so hold ann 1 puts the spawn tool in
        // hand for the second click.
        run("join ann", "op ann", "ann /givejailtool", "ann /givespawntool", "rightclickblock ann 10 65 20",
                "hold ann 1", "rightclickblock ann 30 70 40");
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(folder.toPath().resolve("plugins/PoliceGTA/config.yml")));
    }

    /**
     * The failure message is built only when a part is missing, and it shows the whole output.
     */
    private static void assertShows(String shown, String... parts) {
        for (String part : parts) {
            assertTrue(shown.contains(part), () -> "no \"" + part + "\" in:\n" + shown);
        }
    }

    @Test
    void startWritesTheConfigOnlyWhenMissingAndItemsComeFromIt() throws Exception {
        assertShows(config(), "taser-name: '&b&lTaser'");
        server.stop();
        Path config = folder.toPath().resolve("plugins/PoliceGTA/config.yml");
        Files.write(config, "taser-name: '&cZap'\n".getBytes());
        start();
        // The lore is not in the file yet still shows, so keys missing from the file fall back to
        // the defaults.
        assertShows(run("join ann", "op ann", "ann /givetaser", "inv ann"),
                "slot 0: DIAMOND_BARDING x1 \"Zap\" [Click dreapta pe un jucator, ca sa il imobilizezi]");
        server.stop();
        // Neither the second start nor the stop rewrote the existing file.
        assertEquals("taser-name: '&cZap'\n", config());
    }

    @Test
    void giveCommandsHandOutTheNamedTools() {
        // Permissions without op are enough; each tool takes the next free slot.
        assertShows(run("join ann", "perm ann givetaser.use", "perm ann givecuffs.use", "perm ann givejailtool.use",
                        "perm ann givespawntool.use", "ann /givetaser", "ann /givecuffs", "ann /givejailtool",
                        "ann /givespawntool", "inv ann"),
                "slot 0: DIAMOND_BARDING x1 \"Taser\" [Click dreapta pe un jucator, ca sa il imobilizezi]",
                "slot 1: IRON_BARDING x1 \"Catuse\"", "slot 2: WOOD_HOE x1 \"Jail Tool\"", "slot 3: STONE_HOE x1 \"Spawn Tool\"");
    }

    @Test
    void commandsWithoutTheirPermissionOnlySendErrorText() {
        // The seven commands give seven refusals, and inv lists no item.
        assertEquals("ann joined\n" + "[ann] GTA | Nu ai permisiunea!\n".repeat(7) + "ann is at world 0.0 64.0 0.0, bed spawn null\n",
                run("join ann", "ann /givetaser", "ann /givecuffs", "ann /givejailtool", "ann /givespawntool",
                        "ann /onduty", "ann /mywanted", "ann /removewanted", "inv ann"));
    }

    @Test
    void onDutyClearsTheInventoryAndGivesUniformAndKit() {
        // The jail tool in slot 0 is gone after /onduty, so the inventory is cleared before the
        // kit goes in.
        String shown = run("join bob", "perm bob onduty.use", "perm bob givejailtool.use", "bob /givejailtool",
                "bob /onduty", "inv bob");
        assertShows(shown, "[bob] GTA | Ai intrat in serviciu!\n",
                "armour 0: LEATHER_BOOTS x1 \"Bocanci Politie\"", "armour 1: LEATHER_LEGGINGS x1 \"Pantaloni Politie\"",
                "armour 2: LEATHER_CHESTPLATE x1 \"Vesta Politie\"", "armour 3: LEATHER_HELMET x1 \"Casca Politie\"",
                "slot 0: IRON_BARDING x1 \"Catuse\"", "slot 1: DIAMOND_BARDING x1 \"Taser\"",
                "slot 2: DIAMOND_BARDING x1 \"UnTaser\"", "slot 3: COOKED_CHICKEN x16 \"KFC\"");
        assertFalse(shown.contains("slot 4"));
    }

    @Test
    void dutyIsNotTakenTwiceNorLeftWhenOffDuty() {
        run("join bob", "op bob");
        assertEquals("[bob] GTA | Nu esti in serviciu!\n", run("bob /offduty"));
        // The repeated /onduty is refused, and the taser given after the kit stays in slot 4.
        assertShows(run("bob /onduty", "bob /givetaser", "bob /onduty", "inv bob"),
                "[bob] GTA | Esti deja in serviciu!\n", "slot 3: COOKED_CHICKEN x16", "slot 4: DIAMOND_BARDING x1 \"Taser\"");
    }

    @Test
    void offDutyClearsTheInventoryAndLeavesDuty() {
        officerBob();
        // inv shows no item or armour, and /pbountylist, run after leaving duty, prints nothing.
        assertEquals("[bob] GTA | Ai iesit din serviciu!\nbob is at world 0.0 64.0 0.0, bed spawn null\n",
                run("bob /offduty", "inv bob", "bob /pbountylist"));
    }

    @Test
    void bountyListHasABorderABookAndAHeadPerOnlineWantedPlayer() {
        // eve quits and dan is never wanted, so only carl gets a head.
        officerBob("join carl", "join eve", "join dan", "hit carl bob", "hit eve bob", "quit eve", "move carl 12.6 70 -3.2");
        String shown = run("bob /pbountylist", "view bob");
        // The position 12.6 70 -3.2 shows as 13 70 -3, so it is rounded rather than floored; slot
        // 17 printed right after slot 10 means slots 11 to 16 are empty.
        assertShows(shown, "bob opened Police Bounty List\nPolice Bounty List\n", "slot 0: STAINED_GLASS_PANE:4 x1",
                "slot 4: BOOK_AND_QUILL x1 \"Police Bounty List\"", "slot 49: STAINED_GLASS_PANE:7 x1",
                "slot 10: SKULL_ITEM:3 x1 \"[WANTED]carl\" [Nivel wanted: 1, Locatie: 13 70 -3]\nslot 17:");
    }

    @Test
    void aClickOnAHeadLocatesThePlayerAndEveryClickIsCancelled() {
        officerBob("join carl", "hit carl bob", "bob /pbountylist");
        assertEquals("bob clicks slot 0: cancelled\n", run("click bob 0"));
        // The menu closes and carl's spot, 0 64 0, is sent before the server prints the cancelled
        // click.
        assertEquals("bob closed Police Bounty List\n[bob] GTA | Jucatorul  carl cu nivel WANTED  1 a fost localizat"
                + " la coordonatele  0 64 0 !\nbob clicks slot 10: cancelled\n", run("click bob 10"));
    }

    @Test
    void myWantedTellsTheLevel() {
        officerBob("join carl", "perm carl mywanted.use", "hit carl bob");
        assertEquals("[carl] GTA | Nivel WANTED: 1\n", run("carl /mywanted"));
    }

    @Test
    void helpSendsEachLine() {
        run("join ann");
        String[] lines = run("ann /helppolice").split("\n");
        assertEquals(7, lines.length);
        assertEquals("[ann] GTA | Comenzi politie:", lines[0]);
    }

    @Test
    void removeWantedClearsTheSendersOrTheNamedPlayersLevel() {
        officerBob("join carl", "op carl", "join dan", "op dan", "hit carl bob", "hit dan bob");
        // With no name the sender's level is cleared, otherwise the named player's level; the
        // console is an operator.
        assertEquals("[carl] GTA | Nivel WANTED: 0\n[dan] GTA | Nivel WANTED: 0\n",
                run("carl /removewanted", "console /removewanted dan", "carl /mywanted", "dan /mywanted"));
    }

    @Test
    void theTaserFreezesForTaseTimeSeconds() {
        officerBob("join carl", "hold bob 1", "rightclick bob carl");
        // 4.95 s is 99 ticks, so carl is still held.
        assertEquals("[carl] GTA | Ai fost electrocutat, nu te poti misca!\ncarl moves: cancelled\n",
                run("wait 4.95", "move carl 1 64 0"));
        // One more tick makes 100 ticks, which is five seconds, and carl is freed.
        assertEquals("carl moves\ncarl is at world 1.0 64.0 0.0\n", run("wait 0.05", "move carl 1 64 0"));
    }

    @Test
    void theUntaserFreesAtOnce() {
        officerBob("join carl", "hold bob 1", "rightclick bob carl", "hold bob 2", "rightclick bob carl");
        assertEquals("carl moves\ncarl is at world 1.0 64.0 0.0\n", run("move carl 1 64 0"));
    }

    @Test
    void theJailToolSavesTheClickedBlock() throws Exception {
        run("join ann", "perm ann givejailtool.use", "perm ann jailset.execute", "ann /givejailtool",
                "rightclickblock ann 10.5 65 -20.5");
        // The click at 10.5 65 -20.5 is saved floored to its block: 10, 65, -21.
        assertShows(config(), "jail-position:\n  x: 10\n  y: 65\n  z: -21\n");
    }

    @Test
    void theSpawnToolSavesTheClickedBlock() throws Exception {
        run("join ann", "perm ann givespawntool.use", "perm ann spawnset.execute", "ann /givespawntool",
                "rightclickblock ann 30 70 40");
        assertShows(config(), "spawn-position:\n  x: 30\n  y: 70\n  z: 40\n");
    }

    @Test
    void anArrestRewardsTheOfficerAndJailsUntilRelease() {
        officerBob("join carl", "op carl", "join dan", "kill dan carl", "kill dan carl", "carl /givetaser", "hold bob 0");
        // No jail was set in this test, and carl is put at 0 64 0.
        assertEquals("[carl] GTA | Ai fost arestat de bob\ncarl is at world 0.0 64.0 0.0\n", run("rightclick bob carl"));
        // bob gets two clay balls for a level 2 arrest in the first slot free after the kit;
        // carl's inventory is emptied and his level reset.
        assertShows(run("inv bob", "inv carl", "carl /mywanted"), "slot 4: CLAY_BALL x2 \"Recompensa\"",
                "carl is at world 0.0 64.0 0.0, bed spawn null\n[carl] GTA | Nivel WANTED: 0\n");
        // Quitting does not stop the sentence: 119.95 s is 2399 ticks, one short of release.
        assertEquals("carl left\ncarl joined\n", run("quit carl", "join carl", "wait 119.95"));
        // At 2400 ticks the rejoined carl is freed, and his bed spawn is set to the place he is
        // put.
        assertEquals("[carl] GTA | Ai fost eliberat din inchisoare!\ncarl is at world 0.0 64.0 0.0\n"
                + "carl is at world 0.0 64.0 0.0, bed spawn world 0.0 64.0 0.0\n", run("wait 0.05", "inv carl"));
    }

    @Test
    void anArrestNeedsTheCuffsAndAWantedTarget() {
        officerBob("join carl", "join dan", "hit carl bob", "hold bob 2");
        // The output is empty: the untaser arrests nobody, and the cuffs do nothing to a player
        // who is not wanted.
        assertEquals("", run("rightclick bob carl", "hold bob 0", "rightclick bob dan"));
    }

    @Test
    void hittingAnOfficerMakesACivilianWantedAndIsCancelledBetweenOfficers() {
        officerBob("join eve", "op eve", "eve /onduty", "join carl");
        assertEquals("[carl] GTA | Nivel WANTED: 1\ncarl hits bob\n", run("hit carl bob"));
        // Between officers the hit is cancelled, and no level message is sent.
        assertEquals("eve hits bob: cancelled\n", run("hit eve bob"));
    }

    @Test
    void officersHitOnlyWantedPlayers() {
        officerBob("join carl", "join dan", "hit carl bob");
        assertEquals("bob hits dan: cancelled\nbob hits carl\n", run("hit bob dan", "hit bob carl"));
    }

    @Test
    void killingMakesTheKillerWantedAndPoliceItemsDoNotDrop() {
        officerBob("join carl", "op carl", "carl /givetaser", "join dan");
        assertShows(run("kill dan carl"), "[carl] GTA | Nivel WANTED: 1\n");
        // The drops are printed after the death listeners ran, and carl's taser is not among them;
        // of bob's kit only the chicken remains.
        assertShows(run("kill carl bob"), "carl died, dropping []");
        assertShows(run("kill bob carl"), "bob died, dropping [COOKED_CHICKEN x16 \"KFC\"]");
    }

    @Test
    void killsAddALevelUpToFiveAndAHitOnAnOfficerKeepsAHigherLevel() {
        officerBob("join carl", "op carl", "join dan", "kill dan carl", "kill dan carl", "hit carl bob");
        // The hit on the officer, worth level 1, leaves level 2 as it is.
        assertEquals("[carl] GTA | Nivel WANTED: 2\n", run("carl /mywanted"));
        run("kill dan carl", "kill dan carl", "kill dan carl", "kill dan carl");
        // Four more kills would reach 6, but the level stops at 5.
        assertEquals("[carl] GTA | Nivel WANTED: 5\n", run("carl /mywanted"));
    }

    @Test
    void noKillerAndOfficersGainNothingButWithNobodyOnDutyEveryKillerGains() {
        officerBob("join carl", "op carl", "join dan", "op dan", "kill dan", "kill dan bob");
        // A death with no killer, or a kill by an officer on duty, gives no level.
        assertEquals("[bob] GTA | Nivel WANTED: 0\n[dan] GTA | Nivel WANTED: 0\n", run("bob /mywanted", "dan /mywanted"));
        assertShows(run("bob /offduty", "kill dan bob"), "[bob] GTA | Nivel WANTED: 1\n");
    }

    @Test
    void aWantedPlayerRespawnsInJailUntilReleasedAndAnyoneRespawnsOffDuty() {
        setJailAndReleasePoint();
        officerBob("join carl", "op carl", "join dan", "kill dan carl");
        // With no killer, carl still goes to the jail, which is printed twice, and he loses his
        // level.
        assertEquals("carl died, dropping []\ncarl is at world 10.0 65.0 20.0\ncarl is at world 10.0 65.0 20.0\n"
                + "[carl] GTA | Nivel WANTED: 0\n", run("kill carl", "carl /mywanted"));
        // Level 1 means a 60 s stay; 59.95 s is 1199 ticks, one short.
        assertEquals("carl left\ncarl joined\n", run("quit carl", "join carl", "wait 59.95"));
        // This release goes to the set release point and leaves the bed spawn null.
        assertEquals("[carl] GTA | Ai fost eliberat din inchisoare!\ncarl is at world 30.0 70.0 40.0\n"
                + "carl is at world 30.0 70.0 40.0, bed spawn null\n", run("wait 0.05", "inv carl"));
        // Dying took bob off duty.
        assertShows(run("kill bob", "bob /offduty"), "[bob] GTA | Nu esti in serviciu!\n");
    }

    @Test
    void theJailAndReleasePointStillHoldAfterARestart() throws Exception {
        setJailAndReleasePoint();
        // The restart reuses the same folder, so both points must come back from config.yml.
        server.stop();
        start();
        officerBob("join carl", "hit carl bob", "hold bob 0");
        assertShows(run("rightclick bob carl", "wait 60"), "carl is at world 10.0 65.0 20.0\n", "carl is at world 30.0 70.0 40.0\n");
    }
}
