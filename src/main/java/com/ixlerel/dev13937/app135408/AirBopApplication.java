package com.ixlerel.dev13937.app135408;

import android.app.Application;

/**
 * The Application base of AndromoApplication; adds nothing.
 */
public class AirBopApplication extends Application {
}
