// Stand-in for Cicerone 5 (ru.terrakok.cicerone.android.support.SupportAppNavigator): applies
// router commands as fragment transactions in one container. Every screen above the root is a
// back stack entry named by its screen key; a screen with an activity intent starts that activity.
package ru.terrakok.cicerone.android.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /** Screen keys of the back stack entries, bottom first, including commits not yet run. */
    private final List<String> stack = new ArrayList<>();

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        syncStack();
        for (Command command : commands) {
            if (command instanceof Forward) forward((Forward) command);
            else if (command instanceof Replace) replace((Replace) command);
            else if (command instanceof BackTo) backTo((BackTo) command);
            else if (command instanceof Back) back();
        }
    }

    /** Hook to set animations and flags on each transaction before it is committed. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment,
                                            Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    /**
     * Reads the back stack again, since back presses change it too. While the manager is running
     * transactions (a router call from a fragment callback), the own copy is kept instead.
     */
    private void syncStack() {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            return;
        }
        stack.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            stack.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    private void forward(Forward command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            startActivity(intent);
        } else {
            commitFragment(command, screen, true);
        }
    }

    private void replace(Replace command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Intent intent = screen.getActivityIntent(activity);
        if (intent != null) {
            startActivity(intent);
            activity.finish();
        } else if (stack.isEmpty()) {
            commitFragment(command, screen, false);
        } else {
            fragmentManager.popBackStack();
            stack.remove(stack.size() - 1);
            commitFragment(command, screen, true);
        }
    }

    private void backTo(BackTo command) {
        Screen screen = command.getScreen();
        int index = (screen == null) ? -1 : stack.lastIndexOf(screen.getScreenKey());
        if (index >= 0) {
            fragmentManager.popBackStack(stack.get(index), 0);
            stack.subList(index + 1, stack.size()).clear();
        } else if (!stack.isEmpty()) {
            fragmentManager.popBackStack(stack.get(0), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            stack.clear();
        }
    }

    private void back() {
        if (stack.isEmpty()) {
            activity.finish();
        } else {
            fragmentManager.popBackStack();
            stack.remove(stack.size() - 1);
        }
    }

    private void commitFragment(Command command, SupportAppScreen screen, boolean addToBackStack) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            throw new IllegalArgumentException("Screen " + screen.getScreenKey() + " has no fragment");
        }
        String key = screen.getScreenKey();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment, key);
        if (addToBackStack) {
            transaction.addToBackStack(key);
            stack.add(key);
        }
        transaction.commit();
    }

    private void startActivity(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException noHandler) {
            // Nothing on the device can open it: the screen is skipped.
        }
    }
}
