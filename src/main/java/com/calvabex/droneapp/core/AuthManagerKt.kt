package com.calvabex.droneapp.core
