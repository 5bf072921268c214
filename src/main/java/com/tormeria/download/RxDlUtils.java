/*
 * Runs a queue of DownloadTask objects one at a time, downloading each in parallel blocks over one
 * shared OkHttp client. download() stores a task in the database, queues it and calls onReady,
 * which sorts the queue, takes out one eligible task as runningTask and starts executeTask. Block
 * progress feeds onWorking, whose one-second timer publishes status. When every block completes,
 * onFinish clears the task and loops back to onReady. Failures go through onError, which puts the
 * task back in the queue and either stops (no network) or moves on. Each status change is posted
 * on EventBus and written to the database as a copy; the queue, the running task and the
 * disposables are shared across threads, partly guarded by the instance monitor.
 */
package com.tormeria.download;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tormeria.download.bean.Album;
import com.tormeria.download.bean.BreakPoint;
import com.tormeria.download.bean.DownloadTask;
import com.tormeria.download.bean.Episode;
import com.tormeria.download.comparator.StatusComparator;
import com.tormeria.download.db.DlDaoManager;
import com.tormeria.download.listener.IDownloadStatus;
import com.tormeria.download.listener.OnDeleteCallback;
import com.tormeria.download.rxdl.BlockFunc;
import com.tormeria.download.rxdl.DlFileFunc;
import com.tormeria.download.rxdl.DownloadSubscribe;
import com.tormeria.download.rxdl.NetPredicate;
import com.tormeria.download.rxdl.TaskPredicate;
import com.sollano.common.retrofit.ssl.MyX509TrustManager;
import com.sollano.common.retrofit.ssl.RxHostnameVerifier;
import com.sollano.common.retrofit.ssl.SSLSocketFactoryCompat;
import com.tormeria.download.tool.DLTools;
import com.tormeria.download.tool.DlFileUtils;
import com.tormeria.download.tool.FilesUtils;
import com.tormeria.download.tool.MD5Util;
import com.tormeria.download.tool.MathUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the IDownloadStatus callbacks itself, so the same object both drives the pipeline and
 * reacts to its events.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class RxDlUtils implements IDownloadStatus {
	// Seconds used for the connect, read and write timeouts alike.
	private static final int DEFAULT_TIMEOUT = 60;
	private OkHttpClient httpClient;
	// Raised only while cancel() runs and lowered at its end; when cancelReady sees it set, it
	// clears the ready state and disposes every subscription.
	private volatile boolean cancel;
	private volatile boolean isToReady;  // 是否准备下载任务
	// Id of the task being readied; set by download() and onReady, and reset to 0 by cancelReady.
	private volatile int readyId;
	// Id of the task whose failure was already handled, or -1 for none; onReady resets it so a
	// restarted task can report errors again.
	private volatile int errorTaskId = -1;
	// Subscription of the one-second progress timer started by onWorking; at most one is kept
	// alive.
	private volatile Disposable callBackDisposable;
	// Outer subscription of the executeTask pipeline, replaced on every run; disposing it stops
	// the block fan-out.
	private volatile Disposable executeDisposable;
	// One entry per block of the running task, keyed by subscription order; the map becoming empty
	// signals that all blocks completed.
	private volatile SparseArray<Disposable> sparseDisposable = new SparseArray<>();
	// Next key for a block subscription, reset to 0 for each task.
	private volatile int blockIndex;
	// Task currently downloading, or null. It is taken out of taskList while it runs and is added
	// back on pause, error or reset.
	private volatile DownloadTask runningTask;
	// Bytes received by all blocks since the last timer tick; each tick writes it as the task's
	// speed and zeroes it.
	private long speedTotal;
	
	// Waiting tasks; the running task is not in it while it runs. Most changes happen under the
	// instance monitor.
	public volatile ArrayList<DownloadTask> taskList;
	public static final long DURATION_SQL_REFRESH = 500L;
	
	// Holder idiom: the instance is built on first access to Singleton, and JVM class
	// initialisation ensures it is built only once.
	public static RxDlUtils getInstance() {
		return Singleton.instance;
	}
	
	private static class Singleton {
		private static RxDlUtils instance = new RxDlUtils();
	}
	
	private RxDlUtils() {
		init();
	}
	
	// *************************************************************************** //
	// ************************************ 初始化 
	private void init() {
		DLTools.log("RxDlUtil -> init");
		buildOkhttpClient();
		taskList = new ArrayList<>();
	}
	
	private void buildOkhttpClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.retryOnConnectionFailure(true)                  // 设置连接失败后重连
				.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
				.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
				.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
		
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {  // LOLLIPOP sdk 21  KITKAT sdk 19
			try { // the shared ssl classes' constructors declare Exception
			builder.hostnameVerifier(new RxHostnameVerifier())
					.sslSocketFactory(new SSLSocketFactoryCompat(), new MyX509TrustManager());
			} catch (Exception e) { e.printStackTrace(); }
		}
		// Built once and handed to every DownloadSubscribe block.
		httpClient = builder.build();
	}
	
	// *************************************************************************** //
	// ************************************ 具体实现
	@Override
	public void onReady() {
		// Picks and starts the next task. It returns early with no network, after a pending
		// cancel, or when a task is already running.
		DLTools.log("onStart -> ");
		
		// 1. 检测网络
		if (!DLTools.isNetWorkAvailable()) {
			DLTools.log("onStart -> no wifi");
			return;
		}
		
		// 2. 取消Ready
		if (cancelReady()) {
			return;
		}
		
		// 3. 重置errorId
		errorTaskId = -1;
		
		// Stops the previous progress timer so its ticks don't post for a task that is no longer
		// current.
		if (callBackDisposable != null) {
			callBackDisposable.dispose();
		}
		
		// 4. 检测是否有可用的task
		if (taskList.isEmpty()) {
			DLTools.log("onStart -> all tasks is complete");
			cancelReady();
			return;
		}
		
		// 5. 开始为下载做准备
		isToReady = true;
		// 6. 避免重复创建Task
		if (runningTask == null) {
			// 6.5 停止执行接口
			cancel();
			// 7. 排序，创建新的Task，开始下载
			synchronized (this) {
				// 7.1. 排序
				Collections.sort(taskList, new StatusComparator());
				// 7.2. 取到要下载的task
				Iterator<DownloadTask> iterator = taskList.iterator();
				// After sorting, takes the first non-null task that is neither PAUSE nor ERROR.
				// Nulls are removed on the way; paused and errored tasks stay queued. Sorted
				// [PAUSE#3, IDLE#5, IDLE#7] picks #5 and leaves #3 and #7.
				while (iterator.hasNext()) {
					DownloadTask task = iterator.next();
					if (task == null) {
						iterator.remove();
						continue;
					}
					if (task.status == DLStatus.PAUSE || task.status == DLStatus.ERROR) {
						continue;
					}
					iterator.remove();
					runningTask = task;
					break;
				}
			}
			// 7.3 执行
			if (runningTask != null) {
				// Starts the speed window from zero and pins readyId to the chosen task before the
				// second cancel check.
				speedTotal = 0;
				isToReady = false;
				readyId = runningTask.id;
				// 7.4. 再次取消判定，防止在taskList排序中点击暂停或删除
				if (cancelReady()) {
					return;
				}
				// READY is posted and stored before the blocks start, so listeners see it ahead of
				// any WORKING tick.
				updateAndPost(DLStatus.READY);
				executeTask();
			} else {
				isToReady = false;
				DLTools.log("not found the working task in queue");
			}
		} else {
			// With a task already running, the newly queued task simply waits until onFinish or
			// onError calls onReady again.
			isToReady = false;
			DLTools.log("has the running task");
		}
	}
	
	@Override
	public void onWorking() {
		// Called on every block emission; it starts a timer only when none is alive, so all
		// emissions share one ticker.
		if (callBackDisposable == null || callBackDisposable.isDisposed()) {
			Observable
					.interval(1, TimeUnit.SECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(Schedulers.io())
					.subscribe(new Consumer<Long>() {
						@Override
						public void accept(Long number) throws Exception {
							// When the task has gone or left WORKING, the timer disposes itself,
							// though the current tick still runs the lines below.
							if (runningTask == null || runningTask.status != DLStatus.WORKING) {
								if (callBackDisposable != null && !callBackDisposable.isDisposed()) {
									callBackDisposable.dispose();
									DLTools.log("如果当前任务的状态变更，就停止Callback");
								}
							}
							
							// Each tick stores WORKING with the accumulated speedTotal and then
							// zeroes the counter, so the next tick measures a fresh one-second
							// window.
							updateAndPost(DLStatus.WORKING);
							speedTotal = 0;
							if (runningTask != null) {
								DLTools.logProgress("next -> taskId = " + runningTask.id
										+ "    " + MathUtils.getPercentStr(runningTask.breakPointLength, runningTask.totalLength));
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable e) throws Exception {
						
						}
					}, new Action() {
						@Override
						public void run() throws Exception {
						
						}
					}, new Consumer<Disposable>() {
						@Override
						public void accept(Disposable disposable) throws Exception {
							// Keeps a single live timer by disposing any earlier one before
							// recording the new subscription.
							if (callBackDisposable != null && !callBackDisposable.isDisposed()) {
								callBackDisposable.dispose();
							}
							callBackDisposable = disposable;
						}
					})
					.isDisposed();
		}
	}
	
	@Override
	public void onPause() {
		// Blocks are cancelled before PAUSE is posted, so no later emission or tick overwrites the
		// status. If runningTask is null, a null is queued, which onReady's loop later removes.
		cancel();
		updateAndPost(DLStatus.PAUSE);
		// 放回原队列
		synchronized (this) {
			taskList.add(runningTask);
		}
		runningTask = null;
	}
	
	@Override
	public void onError(int errorId, Throwable e) {
		// Without network the task becomes PAUSE and is requeued with no restart. With network it
		// becomes ERROR, is requeued, and onReady runs only if other tasks were waiting; onReady
		// skips ERROR tasks.
		DLTools.log("************ onError *********** id -> " + errorId);
		cancel();
		// 网络
		if (!DLTools.isNetWorkAvailable()) {
			DLTools.log("onError -> no wifi ");
			if (runningTask != null && runningTask.status != DLStatus.PAUSE) {
				updateAndPost(DLStatus.PAUSE);
			}
			// 放回原队列
			if (runningTask != null) {
				synchronized (this) {
					taskList.add(runningTask);
				}
			}
			// 无网络时，当前task还没初始化就断网了
			DLTools.log("onError -> 此时可能没有网络，设置暂停状态");
			runningTask = null;
		} else {
			// 有网络
			updateAndPost(DLStatus.ERROR);
			// The queue is checked before the failed task is put back, so a lone failing task is
			// not retried. For example, empty queue and task #4 fails: #4 is re-added as ERROR and
			// onReady is not called.
			if (!taskList.isEmpty()) {
				if (runningTask != null) {
					synchronized (this) {
						taskList.add(runningTask);
					}
					runningTask = null;
				}
				
				onReady();
			} else {
				if (runningTask != null) {
					synchronized (this) {
						taskList.add(runningTask);
					}
					runningTask = null;
				}
				DLTools.log("error -> 最后一个不再重试了");
			}
		}
	}
	
	@Override
	public void onCancel() {
		DLTools.log("onCancel -> ");
	}
	
	@Override
	public void onFinish() {
		DLTools.log("************ finally ***********");
		// FINISH is posted while runningTask is still set; the task is then dropped rather than
		// requeued, and onReady picks the next one.
		updateAndPost(DLStatus.FINISH);
		DLTools.log("开始下一个");
		runningTask = null;
		onReady();
	}
	
	@Override
	public void onReset() {
		// Like onPause, but the task returns as IDLE, so onReady may choose it again.
		cancel();
		updateAndPost(DLStatus.IDLE);
		synchronized (this) {
			taskList.add(runningTask);
		}
		runningTask = null;
	}
	
	@Override
	public boolean isDownloading() {
		// Also reports true while the pipeline subscription is live, even after runningTask was
		// cleared.
		boolean isRunning = executeDisposable != null && !executeDisposable.isDisposed();
		return runningTask != null || isRunning;
	}
	
	/**
	 * 从数据库中恢复下载队列中的任务
	 * 处于等待、下载中的集合需要在下载对象管理器初始化下载之前，重置下载状态为IDLE
	 * <p>
	 * 1. 准备中和下载的时候，都恢复为等待Idle状态。
	 * 2. 完成和暂停是正常状态，正常恢复显示即可。
	 */
	public void resumeTaskQueue() {
		// 1. 从数据库中取出下载进度，
		ArrayList<DownloadTask> workingList = DlDaoManager.getInstance().queryAllWorkingTasks();
		// Nothing to restore when the database returns no unfinished tasks.
		if (workingList == null || workingList.isEmpty()) {
			return;
		}
		
		synchronized (this) {
			// 2. 加入队列
			taskList.addAll(workingList);
			
			boolean isFoundPrepared = false;
			// Scans the whole queue, not only the restored rows. The first READY or WORKING task
			// keeps its status, and every later non-PAUSE, non-FINISH task becomes IDLE;
			// [WORKING#1, READY#2, IDLE#3] becomes [WORKING#1, IDLE#2, IDLE#3].
			for (int i = 0; i < taskList.size(); i++) {
				DownloadTask task = taskList.get(i);
				if (task.status == DLStatus.PAUSE || task.status == DLStatus.FINISH) {
					continue;
				}
				// 3. 取一个 ready 或 working 任务，准备下载
				if (!isFoundPrepared
						&& (task.status == DLStatus.READY || task.status == DLStatus.WORKING)) {
					isFoundPrepared = true;
					continue;
				}
				// 4. 此时除了唯一的一个 ready 或 working 外，其他等待中都恢复到 IDLE
				task.status = DLStatus.IDLE;
			}
		}
	}
	
	// *************************************************************************** //
	// ************************************ 下载任务队列
	
	/**
	 * 下载任务
	 */
	public synchronized void download(DownloadTask detailInfo) {
		if (detailInfo == null) {
			DLTools.log("task is null");
			return;
		}
		// TaskPredicate captures runningTask and taskList as they are when the call is made. On
		// the single scheduler the task gets its database row id before it is queued; onReady then
		// runs on the main thread.
		Observable
				.just(DLTools.cloneDlInfo(detailInfo))
				.filter(new TaskPredicate(runningTask, taskList))
				.doOnNext(new Consumer<DownloadTask>() {
					@Override
					public void accept(DownloadTask task) throws Exception {
						isToReady = true;
						task.id = DlDaoManager.getInstance().insertEpisode(task);
						readyId = task.id;
						DLTools.log("downloadId -> " + task.id);
						synchronized (RxDlUtils.this) {
							taskList.add(task);
						}
					}
				})
				.subscribeOn(Schedulers.single())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<DownloadTask>() {
					@Override
					public void accept(DownloadTask task) throws Exception {
						onReady();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						e.printStackTrace();
						DLTools.log("downloadId -> 添加失败");
					}
				})
				.isDisposed();
	}
	
	
	/**
	 * 暂停任务
	 */
	public void pause(DownloadTask detailInfo) {
		synchronized (this) {
			if (detailInfo == null) {
				return;
			}
			
			// 1. 停止正在下载的任务
			if ((runningTask != null && detailInfo.id == runningTask.id)
					|| (isToReady && readyId == detailInfo.id)) {
				// cancel
				cancel();
				// 设置暂停
				if (detailInfo.status != null && detailInfo.status == DLStatus.ERROR) {
					// An ERROR status on the argument makes this act as a retry: the running task
					// returns as READY, not PAUSE, so the onReady below can pick it again.
					if (runningTask != null) {
						runningTask.status = DLStatus.READY;
					}
				} else if (runningTask != null) {
					// Posts and stores PAUSE for the running task; the requeue below keeps it out
					// of onReady's choice.
					updateAndPost(DLStatus.PAUSE);
				} else {
					// A task not yet started is paused where it waits in the queue
					for (DownloadTask task : taskList) {
						if (task != null && task.id == detailInfo.id) {
							task.status = DLStatus.PAUSE;
							DownloadTask newTask = cloneDlTask(task);
							EventBus.getDefault().post(newTask);
							DlDaoManager.getInstance().updateEpisode(newTask);
							break;
						}
					}
				}
				// 放回原队列
				synchronized (this) {
					if (runningTask != null) {
						taskList.add(runningTask);
					}
				}
				runningTask = null;
				// Starts the next eligible task now that the paused one has been put aside.
				onReady();
			} else {
				// Pausing a task that is not current still stops whatever is running or being
				// readied, sending it back to the queue as IDLE.
				if (isToReady || runningTask != null) {
					onReset();
				}
				
				if (!DLTools.isNetWorkAvailable()) {
					DLTools.log("pause -> 无网络，不在启动下载");
					return;
				}
				// 2. 队列为空，不再检查
				if (taskList.isEmpty()) {
					return;
				}
				// 3. 再次确认正在下载的任务
				boolean isRunningOrReadyState = false;
				// Looks for any queued WORKING or READY task; the status check on the argument
				// only decides whether the scan can match at all.
				for (DownloadTask task : taskList) {
					if (task != null
							&& detailInfo.status != null
							&& (task.status == DLStatus.WORKING || task.status == DLStatus.READY)) {
						isRunningOrReadyState = true;
						break;
					}
				}
				
				DLTools.log("pause -> 经过确认，是否还有正在下载或准备的状态 = " + isRunningOrReadyState);
				
				// 未在下载，启动taskList中剩下的PAUSE状态
				if (!isRunningOrReadyState) {
					// Only when nothing is active does it restart the target task from its stored
					// break points; a task without break points is skipped.
					for (DownloadTask task : taskList) {
						if (task == null || task.id != detailInfo.id) {
							continue;
						}
						long localProgress = 0;
						ArrayList<BreakPoint> breakPoints = DlDaoManager.getInstance().queryBreakPoint(detailInfo.id);
						if (breakPoints == null || breakPoints.isEmpty()) {
							continue;
						}
						for (BreakPoint breakPoint : breakPoints) {
							// Each break point contributes the bytes it still lacks (its end,
							// currentLength, minus its offset, breakPointLength); for example 300
							// and 200 bytes give 500.
							localProgress += (breakPoint.currentLength - breakPoint.breakPointLength);
						}
						// Sets the task's breakPointLength to totalLength minus the summed span;
						// with a total of 1000 bytes and 500 left this gives 500.
						task.breakPointLength = task.totalLength - localProgress;
						// WORKING is an eligible status for onReady, which is called right after.
						task.status = DLStatus.WORKING;
						DLTools.log("pause -> 找到要启动的task -> "
								+ task.albumTitle + " 第" + (task.episode + 1) + "集");
						break;
					}
					onReady();
				}
			}
		}
	}
	
	// The parameter shadows the taskList field: here the name means the caller's list, while
	// deleteRecordAndFile works on the field.
	public synchronized void delete(final ArrayList<DownloadTask> taskList, final OnDeleteCallback onDeleteCallback) {
		if (taskList == null || taskList.isEmpty()) {
			return;
		}
		
		Observable
				.just(taskList)
				.map(new Function<ArrayList<DownloadTask>, Boolean>() {
					@Override
					public Boolean apply(ArrayList<DownloadTask> result) throws Exception {
						// This local shadows the field and holds the current task, so it is
						// deleted only after the others.
						DownloadTask runningTask = null;
						for (DownloadTask task : result) {
							// 当前下载或准备中的任务
							if ((RxDlUtils.this.runningTask != null && RxDlUtils.this.runningTask.id == task.id)
									|| (isToReady && readyId == task.id)) {
								DLTools.log("delete -> 有正在下载或准备下载的任务");
								// 1. 处理当前下载或者准备下载 任务
								cancel();
								// 1.1 执行删操作放到后面
								runningTask = task;
								continue;
							}
							// 2. 处理非当前下载的删除 任务
							DLTools.log("delete -> 删除非正在下载的任务");
							deleteRecordAndFile(task);
						}
						// 3. 执行正在下载任务的删除
						if (runningTask != null) {
							DLTools.log("delete -> 删除正在下载或准备下载的任务");
							deleteRecordAndFile(runningTask);
							// Clears the running task only when it was in the delete list; onReady
							// then picks the next task from the queue.
							RxDlUtils.this.runningTask = null;
						}
						// 4. 开始下一个
						onReady();
						return true;
					}
				})
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean isOk) throws Exception {
						if (onDeleteCallback != null) {
							onDeleteCallback.onDelete();
						}
					}
				})
				.isDisposed();
	}
	
	@Override
	public synchronized DownloadTask getRunningTask() {
		// Returns the live object, not a copy, so changes made by callers affect the download in
		// progress.
		return runningTask;
	}
	
	public synchronized int getDownloadTaskCount() {
		return taskList.size();
	}
	
	// *************************************************************************** //
	// ************************************ 私有方法
	/**
	 * 如果已请求取消，则重置准备状态并断开所有订阅
	 *
	 * @return 是否已取消
	 */
	private boolean cancelReady() {
		// Consumes the flag: resets the ready state, drops the running task and disposes the
		// block, pipeline and timer subscriptions.
		if (cancel) {
			cancel = false;
			isToReady = false;
			readyId = 0;
			runningTask = null;
			clearSparesDisposable();
			
			if (executeDisposable != null && !executeDisposable.isDisposed()) {
				executeDisposable.dispose();
			}
			
			if (callBackDisposable != null && !callBackDisposable.isDisposed()) {
				callBackDisposable.dispose();
			}
			return true;
		}
		return false;
	}
	
	private synchronized void updateAndPost(DLStatus status) {
		// 更新并发送
		if (runningTask != null) {
			// The live task is updated first, then a new copy is posted and stored, so subscribers
			// keep a snapshot that later progress doesn't change.
			runningTask.speed = speedTotal;
			runningTask.status = status;
			
			DownloadTask newTask = cloneDlTask(runningTask);
			
			EventBus.getDefault().post(newTask);
			
			DlDaoManager.getInstance().updateEpisode(newTask);
		}
	}
	
	private void showDbLog() {
		// Logs every album and episode row for debugging.
		DLTools.log("当前数据库的状态 -> ");
		
		// 专辑
		ArrayList<Album> albums = DlDaoManager.getInstance().queryAlbums();
		DLTools.log("  专辑表 -> \n");
		for (Album album : albums) {
			DLTools.log("       ->" + album.id + ", " + album.title);
		}
		// 集数
		ArrayList<Episode> episodes = DlDaoManager.getInstance().queryEpisodes();
		DLTools.log("  剧集表 -> \n");
		for (Episode episode : episodes) {
			DLTools.log("       ->" + episode.id + ", " + episode.title);
		}
	}
	
	/**
	 * 删除视频记录和视频
	 */
	private synchronized void deleteRecordAndFile(DownloadTask task) {
		if (task == null) {
			return;
		}
		// 1. 删从任务队列中删除
		for (DownloadTask item : taskList) {
			// Leaves the loop right after removing, since continuing to iterate would throw
			// ConcurrentModificationException.
			if (item != null && item.id == task.id) {
				taskList.remove(item);
				break;
			}
		}
		// 2. 删除数据库中断点记录
		DlDaoManager dl = DlDaoManager.getInstance();
		
		// Break points are deleted by task id, while the episode record is deleted by video
		// id and episode.
		dl.deleteBreakPoint(task.id);
		
		// 3. 删除数据库中剧集记录
		dl.deleteEpisode(task.videoId, task.episode);
		// 4. 删除剧集
		File episodeFile = DlFileUtils.isFileExist(task.videoId, task.episode);
		if (episodeFile != null) {
			FilesUtils.deleteFile(episodeFile);
		}
		
		// 5. 如果没有剧集，则删除数据库中专辑的记录
		ArrayList<Episode> episodes = dl.queryEpisode(task.videoId);
		// 没有剩余剧集，则删除专辑记录
		if (episodes == null || episodes.isEmpty()) {
			// 删从专辑记录
			dl.deleteAlbum(task.videoId);
			
			FilesUtils.deleteDir(DlFileUtils.isFileDirExist(task.videoId));
		}
	}
	
	// Pipeline for the running task: NetPredicate filters it, DlFileFunc and BlockFunc turn it
	// into block tasks, and each block becomes a DownloadSubscribe stream subscribed separately on
	// the io scheduler.
	@SuppressLint("CheckResult")
	private synchronized void executeTask() {
		Observable.just(runningTask)
				.filter(new NetPredicate())
				.map(new DlFileFunc())
				.map(new BlockFunc())
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(new Function<DownloadTask[], Observable<Observable<DownloadTask>>>() {
					@Override
					public Observable<Observable<DownloadTask>> apply(DownloadTask[] tasks) throws Exception {
						// Null placeholders are stored for every block index before any block
						// subscribes, so the map's size equals the block count; three blocks give
						// keys 0, 1 and 2.
						Observable[] observables = new Observable[tasks.length];
						for (int i = 0; i < tasks.length; i++) {
							DownloadTask task = tasks[i];
							observables[i] = Observable.create(new DownloadSubscribe(httpClient, task));
						}
						synchronized (RxDlUtils.this) {
							blockIndex = 0;
							for (int i = 0; i < tasks.length; i++) {
								sparseDisposable.put(i, null);
							}
						}
						// 紧跟着flatMap后面执行
						if (callBackDisposable != null && !callBackDisposable.isDisposed()) {
							callBackDisposable.dispose();
						}
						return Observable.fromArray(observables);
					}
				})
				.subscribe(new Consumer<Observable<DownloadTask>>() {
					@Override
					public void accept(final Observable<DownloadTask> result) throws Exception {
						// Each block subscription takes the next counter value as its key, so keys
						// are 0, 1, 2... in arrival order; every key is present in the map from the
						// start, and the key is captured before subscribing so the same index is
						// later used to remove this block's disposable.
						final int index = blockIndex++;
						
						result
								.subscribeOn(Schedulers.io())
								.observeOn(Schedulers.io())
								.subscribe(new Consumer<DownloadTask>() {
									@Override
									public void accept(DownloadTask task) throws Exception {
										// Each emission's speed is the bytes received since its
										// last emission; it is added to both progress and the tick
										// counter under the monitor.
										if (runningTask != null) {
											synchronized (RxDlUtils.this) {
												runningTask.breakPointLength += task.speed;
												speedTotal += task.speed;
											}
											onWorking();
										}
									}
								}, new Consumer<Throwable>() {
									@Override
									public void accept(Throwable e) throws Exception {
										DLTools.log("************ onError *********** -> 起点 " + DLTools.isNetWorkAvailable());
										if (runningTask != null) {
											// 避免一个任务多次报错，做异常处理
											if (errorTaskId != runningTask.id) {
												errorTaskId = runningTask.id;
												runningTask.status = DLStatus.ERROR;
												onError(errorTaskId, e);
											} else {
												cancel();
												DLTools.log("************ onError *********** -> 当前错误已处理，忽略");
											}
										}
									}
								}, new Action() {
									@Override
									public void run() throws Exception {
										// When the last block completes, the map is empty and the
										// whole task counts as finished, unless the file fails the
										// server's md5; a block that errors never reaches this
										// callback, so its entry stays and onFinish is not called.
										boolean isAllDone;
										synchronized (RxDlUtils.this) {
											sparseDisposable.remove(index);
											isAllDone = sparseDisposable.size() == 0;
										}
										if (isAllDone) {
											// An empty md5 skips the check; otherwise it is
											// compared with the md5 of the downloaded file.
											if (runningTask != null && !TextUtils.isEmpty(runningTask.md5)
													&& !runningTask.md5.equals(MD5Util.getFileMD5String(DlFileUtils.getDownloadFile(runningTask)))) {
												runningTask.status = DLStatus.ERROR;
												onError(runningTask.id, new NullPointerException("md5 error"));
												return;
											}
											DLTools.log("dl -> 所有block下载完成 -> onFinish ");
											onFinish();
										}
									}
								}, new Consumer<Disposable>() {
									@Override
									public void accept(Disposable disposable) throws Exception {
										synchronized (RxDlUtils.this) {
											// append replaces this index's null placeholder with
											// the real subscription.
											sparseDisposable.append(index, disposable);
										}
									}
								})
								.isDisposed();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable e) throws Exception {
						// Failures before the fan-out, such as in the file or block functions, are
						// reported with a fixed id of 1.
						onError(1, e);
					}
				}, new Action() {
					@Override
					public void run() throws Exception {
					
					}
				}, new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// 每次都覆盖整个Disposable
						executeDisposable = disposable;
					}
				});
	}
	
	// Disposes the pipeline, the timer and every block subscription in turn, then lowers the flag
	// and zeroes the speed counter.
	private void cancel() {
		cancel = true;
		
		if (executeDisposable != null && !executeDisposable.isDisposed()) {
			executeDisposable.dispose();
		}
		
		if (callBackDisposable != null) {
			callBackDisposable.dispose();
			DLTools.log("callBackDisposable 断开");
		}
		
		clearSparesDisposable();
		cancel = false;
		speedTotal = 0;
	}
	
	private synchronized void clearSparesDisposable() {
		if (sparseDisposable == null) {
			return;
		}
		int size = sparseDisposable.size();
		if (size == 0) {
			sparseDisposable.clear();
			return;
		}
		
		// 清除，如果搞不清楚null的原因，就捕获异常
		for (int i = size - 1; i >= 0; i--) {
			Disposable disposable;
			try {
				disposable = sparseDisposable.valueAt(i);
				if (disposable == null) {
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			DLTools.log("cancel -> index = " + i);
			disposable.dispose();
		}
		
		// Cleared after disposal, so a later emptiness check can't mistake old entries for running
		// blocks.
		sparseDisposable.clear();
	}
	
	private DownloadTask cloneDlTask(DownloadTask detailInfo) {
		if (detailInfo == null) {
			return null;
		}
		
		// Copies field by field; any field not listed keeps whatever the new object's constructor
		// gives it.
		DownloadTask newTask = new DownloadTask();
		
		newTask.id = detailInfo.id;
		
		newTask.priority = detailInfo.priority;
		
		newTask.episodeTitle = detailInfo.episodeTitle;
		newTask.albumTitle = detailInfo.albumTitle;
		
		newTask.url = detailInfo.url;
		newTask.md5 = detailInfo.md5;
		newTask.episodeImage = detailInfo.episodeImage;
		newTask.albumImage = detailInfo.albumImage;
		
		newTask.videoId = detailInfo.videoId;
		newTask.episode = detailInfo.episode;
		newTask.qualityIndex = detailInfo.qualityIndex;
		
		newTask.status = detailInfo.status;
		
		newTask.totalLength = detailInfo.totalLength;
		newTask.breakPointLength = detailInfo.breakPointLength;
		newTask.speed = detailInfo.speed;
		newTask.duration = detailInfo.duration;
		newTask.currentProgress = detailInfo.currentProgress;
		return newTask;
	}
}
