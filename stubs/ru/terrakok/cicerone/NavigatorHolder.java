// Stand-in for Cicerone 5 (ru.terrakok.cicerone.NavigatorHolder): where the screen that shows
// navigation attaches and detaches its navigator.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
