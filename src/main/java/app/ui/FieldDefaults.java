/*
 * Holds the shared key for the "version" kind of issue value.
 */
package app.ui;

class FieldDefaults {
  static final ComponentKey VERSION_KEY = new ComponentKey("version");
}
