/*
 * Wraps the status of a failed metadata load, built by LoadMetadataImpl.createFailedResult; the
 * call argument is not kept, and getStatus returns the status as it was given.
 */
package com.google.android.gms.games.internal.api;

import com.google.android.gms.common.api.Status;

/**
 * Result carrying only a status; release() releases nothing because it holds no data.
 */
final class MetadataStatusResult implements com.google.android.gms.games.leaderboard.Leaderboards.LeaderboardMetadataResult {
	
	private Status status;

	MetadataStatusResult(LoadMetadataImpl resultcall, Status status)
	{
		this.status = status;
	}

	@Override
	public final void release()
	{
		
	}

	@Override
	public final Status getStatus()
	{
		return status;
	}

}
