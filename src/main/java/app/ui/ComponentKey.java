/*
 * An immutable holder for one name, set once by the constructor.
 */
package app.ui;

/**
 * Names a kind of issue value, such as "component" or "version".
 */
class ComponentKey {
  final String name;

  ComponentKey(String name) {
    this.name = name;
  }
}
