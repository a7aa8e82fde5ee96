/*
 * Car-side service whose getCarActivity gives the car host LauncherFragment as the activity class
 * to show.
 */
package ru.telrotor.screentwoauto.services;

import car.CarActivity;
import car.CarAppService;

import home.LauncherFragment;

public class CarService extends CarAppService {

    @Override
    public final Class<? extends CarActivity> getCarActivity() {
        return LauncherFragment.class;
    }

}
