// Stand-in for Cicerone 5 (ru.terrakok.cicerone.commands.Back). Closes the current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
