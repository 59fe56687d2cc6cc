/*
 * Three-way setting stored in LayoutOptions.toggle, which picks no default for it.
 */
package app.layout;

public enum ToggleState {
    On,
    Off,
    Auto;

    ToggleState() {
    }
}
