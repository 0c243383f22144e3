package org.almworks.util.detach;

/**
 * Stand-in for the maker's lifespan library, which no registry serves: only what this program calls.
 * A lifespan runs the actions added to it when it ends; FOREVER never ends, so it never runs them.
 */
public interface Lifespan {
  Lifespan FOREVER = action -> {};

  void add(Runnable action);
}
