package com.calvabex.droneapp.base
