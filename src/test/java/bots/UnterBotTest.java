/*
 * Runs one three-round Robocode battle of UnterBot against a second copy of itself before any
 * test, and records what the first robot does each turn. The listener fills shared static sets
 * with that robot's bullet powers and velocity signs and stores the final results, which the tests
 * then check.
 */
package bots;

import static org.junit.Assert.*;
import java.io.File;
import java.util.*;
import org.junit.*;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

public class UnterBotTest {
  static robocode.BattleResults[] results;
  /**
   * Sets keep only distinct values, so powers counts different bullet powers and signs holds -1.0,
   * 0.0 or 1.0.
   */
  static Set<Double> powers = new HashSet<>(), signs = new HashSet<>();

  @BeforeClass public static void fight() {
    System.setProperty("ROBOTPATH", "target/classes");
    RobocodeEngine engine = new RobocodeEngine(new File("target"));
    engine.addBattleListener(new BattleAdaptor() {
      public void onTurnEnded(TurnEndedEvent e) {
        for (IBulletSnapshot b : e.getTurnSnapshot().getBullets())
          if (b.getOwnerIndex() == 0 && !b.isExplosion()) powers.add(b.getPower());
        signs.add(Math.signum(e.getTurnSnapshot().getRobots()[0].getVelocity()));
      }
      public void onBattleCompleted(BattleCompletedEvent e) { results = e.getIndexedResults(); }
    });
    engine.runBattle(new BattleSpecification(3, new BattlefieldSpecification(),
        engine.getLocalRepository("bots.UnterBot*,bots.UnterBot*")), true);
    engine.close();
  }

  /**
   * Each of the 3 rounds has one winner, so the two robots' firsts add up to 3.
   */
  @Test public void fights() { assertEquals(3, results[0].getFirsts() + results[1].getFirsts()); }
  @Test public void hits() { assertTrue(results[0].getBulletDamage() > 0); }
  @Test public void powerChanges() { assertTrue(powers.size() > 1); }
  @Test public void turnsBack() { assertTrue(signs.contains(1.0) && signs.contains(-1.0)); }
}
